/*
 * Checks camera and microphone permissions for the activity and asks for only the missing ones in
 * a single request. A false return means that request is still pending, so nothing that needs the
 * camera or microphone should start until the activity's result callback reports the answer.
 */
package com.android.base.app.activity.zhibo.lesson.zb.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions a live stream needs: camera and microphone.
 */
public class PermissionChecker {
    /**
     * Sent with the request and handed back unchanged to the activity's result callback, which
     * tells this request apart from others by it.
     */
    private static final int REQUEST_CODE = 2017;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when all are granted. Otherwise asks for the missing ones (the answer arrives in the
     * activity's onRequestPermissionsResult) and returns false. Android 6.0 and later only.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermissions() {
        // Collecting first lets one request cover both: with the camera granted and the microphone
        // not, only RECORD_AUDIO is asked for.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        activity.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        return false;
    }
}
