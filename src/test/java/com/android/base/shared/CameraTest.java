/*
 * Robolectric tests of the tools library's camera screen, using cameras registered with
 * ShadowCamera before the activity starts. With two cameras, the test drives the full flow:
 * surface creation, preview, shutter, flash, switching cameras, and finishing. With one camera, it
 * checks that the switch button is hidden and that the shutter fails when no camera is open.
 */
package com.android.base.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import base.android.com.toolslibrary.camerasdk.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CameraTest extends SharedTestBase {

    /** Nothing in the app opens the camera screen, so it is opened directly. */
    @Test
    public void previewOpensAndTheShutterFlashAndSwitchWork() {
        // The cameras must be registered before setup, because the switch button's visibility
        // depends on how many cameras exist when the screen is built.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The mask's height equals the screen width, which gives a square frame.
        assertEquals(width, activity.findViewById(base.android.com.toolslibrary.R.id.masking).getLayoutParams().height);
        View change = activity.findViewById(base.android.com.toolslibrary.R.id.change);
        assertEquals(View.VISIBLE, change.getVisibility());

        SurfaceView surface = activity.findViewById(base.android.com.toolslibrary.R.id.surfaceView);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric never creates the surface itself. Calling surfaceCreated on each registered
        // callback is what makes the activity open the camera and start the preview.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The activity's private "camera" field is read by reflection, so renaming that field
        // breaks this helper.
        Camera camera = camera(activity);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        // Robolectric's camera offers auto focus and no continuous focus.
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, camera.getParameters().getFocusMode());

        camera.stopPreview(); // as a device does on taking a picture; the picture's callback restarts it
        activity.findViewById(base.android.com.toolslibrary.R.id.takepicture).performClick();
        assertTrue(shadowOf(camera).isPreviewing());

        // Each flash tap flips the mode: the first tap turns it off, and the second turns it back
        // on.
        activity.findViewById(base.android.com.toolslibrary.R.id.flashBtn).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        activity.findViewById(base.android.com.toolslibrary.R.id.flashBtn).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());

        // Switching releases the old camera, opens camera id 1 (the front one registered above),
        // and starts a new preview on a new Camera object.
        change.performClick();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertNotSame(camera, camera(activity));
        assertTrue(shadowOf(camera(activity)).isPreviewing());

        activity.findViewById(base.android.com.toolslibrary.R.id.next).performClick();
        assertTrue(activity.isFinishing());
    }

    /** One camera only: no switch button; a shutter tap with no camera open says it failed. */
    @Test
    public void singleCameraHidesSwitchAndShutterWithoutCameraFails() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(base.android.com.toolslibrary.R.id.change).getVisibility());
        // surfaceCreated is never called here, so no camera is open. The shutter then shows its
        // failure toast.
        activity.findViewById(base.android.com.toolslibrary.R.id.takepicture).performClick();
        assertEquals("拍照失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static Camera camera(CameraActivity activity) {
        // getField reads the private field whatever its visibility, and returns null if no camera
        // has been opened yet.
        return ReflectionHelpers.getField(activity, "camera");
    }
}
