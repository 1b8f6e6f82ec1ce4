/*
 * Shows whether location, camera, storage and notifications are allowed. The button opens the
 * system details page for this app, where they can be changed. All four states are read again in
 * onResume, so coming back from that page updates the labels without any result callback.
 */
package com.velrodex.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.utils.NotifacitonPermission;

/**
 * The permissions the app uses and whether each is granted; they are changed in the system's
 * settings page of the app, after which the states are read again.
 */
public class PermissionActivity extends BaseActivity {
    TextView tvLocation;
    TextView tvCamera;
    TextView tvStorage;
    TextView tvNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("系统权限管理");
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_permission);
        tvLocation = findViewById(R.id.tv_location_state);
        tvCamera = findViewById(R.id.tv_camera_state);
        tvStorage = findViewById(R.id.tv_storage_state);
        tvNotice = findViewById(R.id.tv_notice_state);
        findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" Uri with this app's package name targets this app's own details
                // page in system settings.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so the labels reflect changes made in settings.
        showState(tvLocation, granted(Manifest.permission.ACCESS_FINE_LOCATION));
        showState(tvCamera, granted(Manifest.permission.CAMERA));
        // Storage counts as on only when WRITE_EXTERNAL_STORAGE is granted.
        showState(tvStorage, granted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Notifications are checked through NotifacitonPermission rather than checkSelfPermission.
        showState(tvNotice, new NotifacitonPermission().isNotificationEnabled(activity));
    }

    boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps a state to its label, 已开启 for true and 未开启 for false.
     */
    void showState(TextView textView, boolean on) {
        textView.setText(on ? "已开启" : "未开启");
    }
}
