/*
 * Asks Android for run-time permissions: the camera on demand, and a fixed start-up pair that is
 * checked as a whole. checkPermissions grants nothing itself. When a permission is missing, it
 * starts the system request and returns false, and the user's answer arrives later in the
 * activity's onRequestPermissionsResult, where the caller has to carry on.
 */
package com.android.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Run-time permissions: the camera for an avatar photo, and what the app needs from its first
 * screen on (the device id sent with every request, and external storage for its files).
 */
public class PermissionHelper {
    /** The camera answer comes back to onRequestPermissionsResult with this code. */
    public static final int CAMERA_REQUEST = 2015091401;
    /** The start-up answer comes back to onRequestPermissionsResult with this code. */
    private static final int STARTUP_REQUEST = 2;
    private static final String[] STARTUP_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestPermission(Activity activity) {
        // Asks even when the camera is already granted; the answer comes back under
        // CAMERA_REQUEST.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
    }

    public static boolean hasPermissions(Activity activity) {
        // Stops at the first permission that is not granted, so true needs both to be granted.
        for (String permission : STARTUP_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the start-up permissions are granted; otherwise asks for them and returns false.
     */
    public static boolean checkPermissions(Activity activity) {
        if (hasPermissions(activity)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, STARTUP_PERMISSIONS, STARTUP_REQUEST);
        return false;
    }
}
