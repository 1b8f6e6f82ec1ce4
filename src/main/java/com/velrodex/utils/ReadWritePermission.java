/*
 * requstPermission asks for both storage permissions together when either is missing, and does
 * nothing when both are granted. The host must pass its onRequestPermissionsResult to setOnResult.
 */
package com.velrodex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for storage read/write permission before pictures are saved or shared.
 */
public class ReadWritePermission {
    private static final int REQUEST_CODE = 1002;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public void requstPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested, not just the missing permission, and the loop
                // stops after the first request.
                ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
                return;
            }
        }
    }

    /**
     * A refusal is only reported with a toast; the caller carries on either way.
     */
    public void setOnResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        // An empty result array, as after a cancelled dialog, shows no toast; the first refusal
        // shows one toast and stops.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.getInstance().show("请打开存储权限");
                return;
            }
        }
    }
}
