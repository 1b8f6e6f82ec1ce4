/*
 * One object serves one host. Either request method stores the callback and asks only for
 * permissions not yet granted, reporting success at once when none are missing. The system answer
 * arrives later in the host's onRequestPermissionsResult, which must be forwarded here. A new
 * request replaces the callback of one still waiting.
 */
package com.velrodex.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the answer to a RequestPermission callback. The host
 * activity or fragment must pass its onRequestPermissionsResult on to this object.
 */
public class PermissionUtils {
    /**
     * Answers with any other request code, such as 1002 from ReadWritePermission, are ignored.
     */
    private static final int REQUEST_CODE = 1001;
    private final Activity activity;
    private RequestPermission requestPermission;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public void requestPermission(RequestPermission requestPermission, String... permissions) {
        this.requestPermission = requestPermission;
        List<String> denied = getDenied(permissions);
        if (denied.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void requestPermissionFragment(RequestPermission requestPermission, Fragment fragment, String[] permissions) {
        this.requestPermission = requestPermission;
        List<String> denied = getDenied(permissions);
        if (denied.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
        } else {
            // Asked through the fragment, so the answer reaches the fragment's
            // onRequestPermissionsResult, not the activity's.
            fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || requestPermission == null) return;
        List<String> denied = new ArrayList<>();
        List<String> neverAsk = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grantResults entry, as when the dialog is cancelled and the array is
            // empty, counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            denied.add(permissions[i]);
            // After a denial, no rationale to show means the user chose not to be asked again or
            // policy blocks the permission.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                neverAsk.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
        } else if (!neverAsk.isEmpty()) {
            requestPermission.onRequestPermissionFailureWithAskNeverAgain(neverAsk);
        } else {
            requestPermission.onRequestPermissionFailure(denied);
        }
    }

    private List<String> getDenied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Checked against the activity even for a fragment request.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> deniedPermissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions);
    }
}
