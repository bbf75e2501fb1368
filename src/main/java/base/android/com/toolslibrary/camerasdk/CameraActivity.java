/*
 * Full-screen portrait camera screen built on the legacy android.hardware.Camera API. The surface
 * callback opens the camera when the preview surface appears and releases it when the surface goes
 * away. startCameraPreview is where picture format, the cached best picture and preview sizes,
 * focus mode and the 90-degree rotation are applied. Touch handling feeds two paths: a tap records
 * its position for focusOnTouch and the focus indicator, and a pinch feeds adjustZoom. The fields
 * camera, cameraParameters, pictureSize and previewSize are shared by these paths, and the size
 * caches are cleared whenever the camera is released so the next open recomputes them.
 */
package base.android.com.toolslibrary.camerasdk;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.android.com.toolslibrary.R;
import base.android.com.toolslibrary.camerasdk.manager.ActivityStackManager;

import com.muzhi.camerasdk.library.utils.CameraHelper;
import com.muzhi.camerasdk.library.utils.ScreenUtils;
import com.muzhi.camerasdk.library.utils.T;
import com.muzhi.camerasdk.library.views.CameraGrid;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraActivity extends BaseActivity {
    /**
     * Last parameter snapshot read from the camera; startCameraPreview and focusOnTouch overwrite
     * it before changing and reapplying it.
     */
    private Camera.Parameters cameraParameters = null;
    private Camera camera = null;
    /**
     * Last ACTION_DOWN position in view pixels, read by the click listener to place the focus area
     * and the indicator.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Sizes chosen for the open camera; null means not yet computed, and releaseCamera and
     * surfaceDestroyed reset both to null.
     */
    private Camera.Size pictureSize = null;
    private Camera.Size previewSize = null;
    private CameraHelper cameraHelper = new CameraHelper();
    /**
     * Span of the camera's area coordinate space, which runs from -1000 to 1000, used to scale
     * touch points in setMeteringArea.
     */
    private int meteringRange = 2000;
    View focusIndexView;

    private LinearLayout photoArea;
    private View takePhotoPanel;

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        /**
         * Each size or format change only schedules an autofocus pass; the camera is not
         * reconfigured here.
         */
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            autoFocus();
        }

        public void surfaceCreated(SurfaceHolder holder) {
            // Opens only when no camera is held, so a surface recreated while a camera is still
            // open does not open a second one. Any failure, including a null camera from
            // openCamera, is caught and printed, and no preview is shown.
            if (camera == null) {
                try {
                    camera = openCamera(currentCameraId);
                    camera.setPreviewDisplay(holder);
                    startCameraPreview();
                    camera.startPreview();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Releases the camera and clears the cached sizes, so the next surfaceCreated picks sizes
         * again for whichever camera currentCameraId names at that point. Errors during release
         * are ignored.
         */
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                pictureSize = null;
                previewSize = null;
            } catch (Exception e) {
            }
        }

    }

    private final class TakePictureCallback implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The picture bytes are not kept; the callback only restarts the preview, which the
            // camera stops after taking a picture.
            camera.startPreview();
        }
    }

    private void initPictureSize(Camera.Parameters param) {
        // Computes the picture size once per opened camera; the parameters argument is not read.
        if (pictureSize == null) {
            pictureSize = findBestPictureSize();
        }
    }

    private void applyRotation(Camera.Parameters param, Camera camera) {
        // On API 8 and later this rotates the on-screen preview by 90 degrees; on older releases
        // only the rotation recorded for saved pictures is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            setDisplayOrientation(camera, 90);
        } else {
            param.setRotation(90);
        }
    }

    private void setDisplayOrientation(Camera camera, int angle) {
        Method downPolymorphic;
        try {
            // Calls setDisplayOrientation through reflection, so a missing method or a failed call
            // is only logged and the preview keeps its current orientation.
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[]{int.class});
            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, new Object[]{angle});
        } catch (Exception e1) {
            Log.e("Came_e", "图像出错");
        }
    }

    private void toggleFlashMode(Camera camera) {
        // Cycles the flash from off to on to auto and back to off, skipping steps the device does
        // not list. From on it goes to auto if that is supported, otherwise to off. The button
        // image follows each change that is applied. Any other current mode, or off on a device
        // without on, leaves everything unchanged.
        if (camera == null || camera.getParameters() == null
                || camera.getParameters().getSupportedFlashModes() == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String flashMode = camera.getParameters().getFlashMode();
        List<String> supportedModes = camera.getParameters().getSupportedFlashModes();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)
                && supportedModes.contains(Camera.Parameters.FLASH_MODE_ON)) {//关闭状态
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            camera.setParameters(parameters);
            flashButton.setImageResource(R.drawable.camera_flash_on);
        } else if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {//开启状态
            if (supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                flashButton.setImageResource(R.drawable.camera_flash_auto);
                camera.setParameters(parameters);
            } else if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flashButton.setImageResource(R.drawable.camera_flash_off);
                camera.setParameters(parameters);
            }
        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)) {//自动状态
            if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                flashButton.setImageResource(R.drawable.camera_flash_off);
            }
        }
    }

    /**
     * 自动聚焦
     */
    private void autoFocus() {
        // Waits 100 ms on a worker thread before asking for focus, and skips the request if the
        // camera was released meanwhile. A successful focus reruns startCameraPreview, which
        // reapplies the parameters and cancels the autofocus.
        new Thread() {
            public void run() {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (camera != null)
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        public void onAutoFocus(boolean success, Camera camera) {
                            if (success) {
                                startCameraPreview();
                            }
                        }
                    });
            }
        }.start();
    }

    /**
     * 开启预览
     */
    private void startCameraPreview() {
        // Requires an open camera. Reads fresh parameters, forces JPEG output and fills the cached
        // sizes; a size that could not be found leaves the device default in place.
        cameraParameters = camera.getParameters();
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        initPictureSize(cameraParameters);
        initPreviewSize(cameraParameters);
        if (pictureSize != null) {
            cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        if (previewSize != null) {
            cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
        }

        // Prefers continuous-picture focus on API 14 and later, otherwise plain auto focus, and
        // leaves the mode alone when neither is listed.
        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        applyRotation(cameraParameters, camera);
        // A rejected parameter set is only printed, so the preview still starts with whatever
        // settings the device already had.
        try {
            camera.setParameters(cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    /**
     * Picks a preview size close to the screen's shape. Sizes are sorted by pixel count, largest
     * first. Sizes under 160*960 pixels are dropped, and so are sizes whose short-to-long side
     * ratio differs from screenWidth/screenHeight by more than 0.15. An exact screen match returns
     * at once; otherwise the largest survivor wins. If none survive, the camera's current preview
     * size is kept.
     */
    private Camera.Size findBestPreviewSize() {

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size result = parameters.getPreviewSize();
        List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        if (rawSupportedSizes == null) {

            return result;
        }
        // Sort by size, descending
        List<Camera.Size> supportedPreviewSizes = new ArrayList<Camera.Size>(rawSupportedSizes);
        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }

        });

        // Remove sizes that are unsuitable
        Iterator<Camera.Size> it = supportedPreviewSizes.iterator();
        StringBuilder sb = new StringBuilder();
        for (Camera.Size scp : supportedPreviewSizes) {
            sb = sb.append(scp.width).append('x').append(scp.height).append(' ');
        }
        Log.v("Camera", "Supported preview resolutions: " + sb);

        // Example: a 1080x1920 screen gives 0.5625. A 1280x720 size flips to 720/1280 = 0.5625,
        // distortion 0, so it is kept. A 640x480 size passes the pixel floor (307200 against
        // 153600), but 480/640 = 0.75 is 0.1875 away, so it is removed.
        double bestRatio = (double) screenWidth / screenHeight;
        while (it.hasNext()) {
            Camera.Size supportedPreviewResolution = it.next();
            int width = supportedPreviewResolution.width;
            int height = supportedPreviewResolution.height;

            // Drops sizes below 160*960 = 153600 pixels before their shape is checked.
            if (width * height < 160 * 960) {
                it.remove();
                continue;
            }

            // Candidates are compared in portrait form, short side over long side, because the
            // activity is locked to portrait and the screen ratio is width over height.
            boolean isCandidatePortrait = width < height;
            int maybeFlippedWidth = isCandidatePortrait ? width : height;
            int maybeFlippedHeight = isCandidatePortrait ? height : width;
            double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - bestRatio);

            if (distortion > 0.15) {
                it.remove();
                continue;
            }

            if (maybeFlippedWidth == screenWidth && maybeFlippedHeight == screenHeight) {
                return supportedPreviewResolution;
            }

        }
        // Because the list is sorted largest first, element 0 is the largest size that passed both
        // filters.
        if (!supportedPreviewSizes.isEmpty()) {
            result = supportedPreviewSizes.get(0);
        }

        return result;
    }

    /**
     * Uses the same aspect filter as findBestPreviewSize, but with no pixel floor and no
     * exact-match shortcut. The largest picture size within 0.15 of the screen ratio wins, and the
     * camera's default picture size is used when none qualifies.
     */
    private Camera.Size findBestPictureSize() {
        Camera.Size result = null;
        Camera.Parameters p = camera.getParameters();
        List<Camera.Size> supportedPicSizes = p.getSupportedPictureSizes();
        StringBuilder sb = new StringBuilder();
        for (Camera.Size scp : supportedPicSizes) {
            sb.append(scp.width).append('x').append(scp.height).append(" ");
        }
        Log.d("Camera", "Supported picture resolutions: " + sb);
        Camera.Size defaultPictureSize = p.getPictureSize();
        Log.d("Camera", "default picture resolution " + defaultPictureSize.width + "x" + defaultPictureSize.height);

        List<Camera.Size> supportedPictureSizes = new ArrayList<Camera.Size>(supportedPicSizes);
        // This sorts the sizes from largest to smallest
        Collections.sort(supportedPictureSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }

        });

        double bestRatio = (double) screenWidth / screenHeight;

        Iterator<Camera.Size> it = supportedPictureSizes.iterator();
        while (it.hasNext()) {
            Camera.Size supportedPreviewResolution = it.next();
            int width = supportedPreviewResolution.width;
            int height = supportedPreviewResolution.height;

            boolean isCandidatePortrait = width < height;
            int maybeFlippedWidth = isCandidatePortrait ? width : height;
            int maybeFlippedHeight = isCandidatePortrait ? height : width;
            double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - bestRatio);
            if (distortion > 0.15) {
                it.remove();
                continue;
            }

        }

        if (!supportedPictureSizes.isEmpty()) {
            result = supportedPictureSizes.get(0);
        } else {
            result = defaultPictureSize;
        }
        return result;
    }

    private CameraGrid cameraGrid;// 网格部分
    private ImageView takePictureButton;// 拍照按钮
    private ImageView backButton2;// 取消（返回）按钮

    private ImageView nextButton;// 下一步按钮
    private ImageView changeButton;// 切换前后摄像头按钮
    private ImageView flashButton;// 闪光灯按钮

    private SurfaceView surfaceView;// 预览容器
    private int screenWidth;// 屏幕宽度
    private int screenHeight;// 屏幕高度

    /**
     * 获取双指间距
     *
     * @param event 触摸事件
     * @return 两指之间的距离
     */
    private float getFingerSpacing(MotionEvent event) {
        // Returns 0 for a null event; otherwise the event must carry at least two pointers.
        // Measures the straight-line distance between pointer 0 and pointer 1, so points 30 px
        // apart in x and 40 px apart in y give 50.
        if (event == null) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Finger spread captured when the second finger goes down. Every later move compares against
     * this one value; it is not updated during the pinch.
     */
    private float oldFingerDistance;

    /**
     * 1 means a single-finger touch and 2 a pinch in progress; set only by the touch listener.
     */
    private int touchMode;

    /**
     * 手指点击聚焦
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void focusOnTouch(int x, int y) {
        // Cancels any running autofocus, applies a metering area around the touch on API 14 and
        // later, then starts a fresh autofocus pass.
        camera.cancelAutoFocus();
        cameraParameters = camera.getParameters();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setMeteringArea(x, y);
        }
        camera.setParameters(cameraParameters);
        autoFocus();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setMeteringArea(int touchDownX, int touchDownY) {
        // Builds a 200-wide square around the mapped touch with weight 800, with touch x driving
        // the vertical bounds and touch y the horizontal ones. The focus mode is set to
        // continuous-picture even when the device offers no metering areas.
        if (cameraParameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<Camera.Area>();

            // 将触摸点映射到相机测光区域坐标系 [-1000, 1000]
            int centerTop = (-touchDownX) * meteringRange / screenWidth + (meteringRange / 2);
            // Example on 1080x1920: a touch at (540, 960) gives centerTop = -540*2000/1080 + 1000
            // = 0 and centerLeft = 960*2000/1920 - 1000 = 0, so the area is (-100, -100, 100,
            // 100).
            int centerLeft = (touchDownY) * meteringRange / screenHeight - (meteringRange / 2);

            // A center within 100 of an edge is pinned to that edge: a center of -950 gives left
            // -1000 and right -850, and a center of 950 gives left 850 and right 1000.
            int left;
            if (centerLeft < -900) {
                left = -1000;
            } else {
                left = centerLeft - 100;
            }

            int top;
            if (centerTop < -900) {
                top = -1000;
            } else {
                top = centerTop - 100;
            }

            int newRight = 1000;
            if (centerLeft > 900) {
                newRight = 1000;
            } else {
                newRight = centerLeft + 100;
            }

            int newBottom = 1000;
            if (centerTop > 900) {
                newBottom = 1000;
            } else {
                newBottom = centerTop + 100;
            }
            Rect rect = new Rect(left, top, newRight, newBottom);
            areas.add(new Camera.Area(rect, 800));
            cameraParameters.setMeteringAreas(areas);
        }

        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);// 设置自动连续对焦
    }

    /**
     * Current zoom step, kept between 0 and the camera's getMaxZoom by adjustZoom.
     */
    int zoomLevel = 0;

    /**
     * 调整焦距
     */
    private void adjustZoom(int delay) {
        // Adds delay steps to zoomLevel and clamps the result; for example, level 28 plus 5 with a
        // maximum of 30 becomes 30. Smooth zoom is used when the device supports it; otherwise the
        // zoom is set directly. Failures are only printed.
        try {
            Camera.Parameters parameters = camera.getParameters();
            Log.d("Camera", "Is support Zoom " + parameters.isZoomSupported());
            if (parameters.isZoomSupported()) {
                zoomLevel += delay;
                if (zoomLevel < 0) {
                    zoomLevel = 0;
                } else if (zoomLevel > parameters.getMaxZoom()) {
                    zoomLevel = parameters.getMaxZoom();
                }
                if (!parameters.isSmoothZoomSupported()) {
                    parameters.setZoom(zoomLevel);
                    camera.setParameters(parameters);
                } else {
                    camera.startSmoothZoom(zoomLevel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 预览尺寸
     */
    private void initPreviewSize(Camera.Parameters param) {
        // Computed once per opened camera, like the picture size.
        if (previewSize == null) {
            previewSize = findBestPreviewSize();
        }
    }

    /*
     * 以指定摄像头打开并预览
     */
    private void openAndPreview(int cameraId) {
        // Used when switching cameras while the surface already exists: binds the new camera to
        // the existing holder and starts the preview. Shows a retry message when the camera could
        // not be opened.
        camera = openCamera(cameraId);
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                startCameraPreview();
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            T.showLong(activity, "切换失败，请重试！");

        }
    }

    private Camera openCamera(int cameraId) {
        Camera camera = null;
        // Returns null instead of throwing when the helper cannot open the camera, so callers must
        // check the result.
        try {
            camera = cameraHelper.openCamera(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    private int currentCameraId = 0;

    private void switchCamera() {
        // Advances to the next camera index and wraps around; with two cameras, 0 becomes 1 and 1
        // becomes 0. The old camera is released before the new one opens, because the API lets
        // only one client hold a camera.
        currentCameraId = (currentCameraId + 1) % cameraHelper.getNumberOfCameras();
        releaseCamera();
        Log.d("DDDD", "DDDD----mCurrentCameraId" + currentCameraId);
        openAndPreview(currentCameraId);
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clears any preview callback before release, then drops the cached sizes so the next
            // camera recomputes them from its own supported list.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        pictureSize = null;
        previewSize = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes full screen and reads the screen size before initViews, because the layout math and
        // both size choosers depend on screenWidth and screenHeight.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camerasdk_activity_camera);
        // Registers this screen with the shared activity stack.
        ActivityStackManager.getInstance().addActivity(this);

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        initViews();
        bindListeners();
    }

    /**
     * Main-thread handler used to hide the focus indicator once its animation ends.
     */
    private Handler handler = new Handler();

    /**
     * 初始化视图
     */
    private void initViews() {
        focusIndexView = findViewById(R.id.focus_index);
        takePictureButton = (ImageView) findViewById(R.id.takepicture);
        takePhotoPanel = findViewById(R.id.panel_take_photo);
        backButton2 = (ImageView) findViewById(R.id.back);
        nextButton = (ImageView) findViewById(R.id.next);
        changeButton = (ImageView) findViewById(R.id.change);
        flashButton = (ImageView) findViewById(R.id.flashBtn);
        photoArea = (LinearLayout) findViewById(R.id.photo_area);
        cameraGrid = (CameraGrid) findViewById(R.id.masking);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        surfaceView.setFocusable(true);
        surfaceView.setBackgroundColor(40);
        // Adding this callback is what opens the camera: nothing is opened in onCreate, only when
        // the surface is created.
        surfaceView.getHolder().addCallback(new SurfaceCallback());


        // The grid is a square screenWidth high, the photo strip is a quarter of the width with a
        // small dp adjustment, and the capture panel takes the rest of the height. Example with
        // width 1080, height 1920 and dp2px giving 6 and 12: the strip is 270 - 6 + 12 = 276, and
        // the panel is 1920 - 1080 - 276 = 564.
        int panelHeight = screenWidth / 4 - ScreenUtils.dp2px(this, 2) + ScreenUtils.dp2px(this, 4);

        cameraGrid.getLayoutParams().height = screenWidth;
        photoArea.getLayoutParams().height = panelHeight;
        takePhotoPanel.getLayoutParams().height = screenHeight - screenWidth - panelHeight;

    }


    /**
     * 绑定监听器
     */
    private void bindListeners() {
        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Requests only the JPEG callback. If the call throws, a short message is
                    // shown and a preview restart is attempted, and a second failure is ignored.
                    camera.takePicture(null, null, new TakePictureCallback());
                } catch (Throwable e) {
                    e.printStackTrace();
                    T.showShort(activity, "拍照失败，请重试！");
                    try {
                        camera.startPreview();
                    } catch (Throwable e1) {
                    }
                }
            }
        });

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlashMode(camera);
            }
        });

        // The switch button is shown only when both a front and a back camera are reported; a
        // helper exception counts as not having both.
        boolean hasTwoCameras = false;
        try {
            hasTwoCameras = cameraHelper.hasFrontCamera() && cameraHelper.hasBackCamera();
        } catch (Exception e) {
        }
        if (!hasTwoCameras) {
            changeButton.setVisibility(View.GONE);
        } else {
            changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchCamera();
                }
            });
        }

        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraActivity.this.finish();
            }
        });

        // When the second finger goes down, the starting spread is recorded, and pinch mode starts
        // only above 10 px. Each move then turns the relative change in spread into whole zoom
        // steps. Returning false lets the view still handle the touch, so a tap also reaches the
        // click listener below.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        touchMode = 1;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:// 多点触摸
                        oldFingerDistance = getFingerSpacing(event);
                        if (getFingerSpacing(event) > 10f) {
                            touchMode = 2;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (touchMode == 1) {
                        } else if (touchMode == 2) {
                            float fingerDisNew = getFingerSpacing(event);
                            if (fingerDisNew > 10f) {
                                // Example with a starting spread of 200: at 300 the scale is 0.5,
                                // which truncates to 0; at 400 it is 1 step in. At 100 it is -0.5,
                                // multiplied by 10 to give 5 steps out, so zooming out reacts
                                // faster. Every move event adds its steps again.
                                float scale = (fingerDisNew - oldFingerDistance) / oldFingerDistance;
                                if (scale < 0) {
                                    scale *= 10;
                                }
                                adjustZoom((int) scale);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        // Lifting any finger ends pinch mode.
                        touchMode = 1;
                        break;
                }
                return false;
            }
        });
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // A tap focuses at the last ACTION_DOWN position; a failure there is printed,
                    // and the indicator is still shown.
                    focusOnTouch((int) touchDownX, (int) touchDownY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(focusIndexView.getLayoutParams());
                // Places the indicator 60 px up and left of the touch, shrinks it from 3x to
                // normal size over 800 ms, and hides it once the same 800 ms have passed.
                layoutParams.setMargins((int) touchDownX - 60, (int) touchDownY - 60, 0, 0);
                focusIndexView.setLayoutParams(layoutParams);
                focusIndexView.setVisibility(View.VISIBLE);
                ScaleAnimation sa = new ScaleAnimation(3f, 1f, 3f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,
                        0.5f);
                sa.setDuration(800);
                focusIndexView.startAnimation(sa);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        focusIndexView.setVisibility(View.INVISIBLE);
                    }
                }, 800);
            }
        });
    }


}
