/*
 * Compares the version described by a VersionBean with the installed app and shows an update
 * dialog whose button starts ApkDownLoadService with that bean. Both methods read the bean and
 * Activity passed to the constructor.
 */
package com.velrodex.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velrodex.bean.VersionBean;
import com.velrodex.dialog.VersionUpdateDialog;
import com.velrodex.service.ApkDownLoadService;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.NetworkUtils;
import com.velrodex.utils.TextUtils;

public class VersionUpdate {
    Activity activity;

    VersionBean cb;

    public VersionUpdate(VersionBean cb, Activity activity) {
        this.cb = cb;
        this.activity = activity;
    }

    /**
     * Removes every dot from the server version and compares the resulting integer with the
     * installed version code. For example, "2.1.0" becomes 210, so an installed code of 209
     * returns true and 210 returns false. An empty version returns false.
     */
    public boolean isUpdate() {
        if (TextUtils.isEmpty(cb.getVersion())) {
            return false;
        }
        int versionCode = TextUtils.stringToInt(cb.getVersion().replace(".", ""));
        int localVersionCode = AppUtils.getAppVersionCode(activity);
        return localVersionCode < versionCode;
    }

    public void showDialogForDownload(View v) {
        if (cb == null) return;
        final VersionUpdateDialog builder = new VersionUpdateDialog(activity);
        builder.setTitle("V" + cb.getVersion() + "版本更新");
        builder.setMessage(cb.getNote());
        builder.setNegativeButton("立即升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnectionAvailable(activity)) {
                    Intent intent = new Intent(activity, ApkDownLoadService.class);
                    Bundle bundle = new Bundle();
                    // The bean travels to the service as a Serializable extra under the key
                    // "VersionBean"; the receiving side has to read the same key.
                    bundle.putSerializable("VersionBean", cb);
                    intent.putExtras(bundle);
                    activity.startService(intent);
                    // When getIsUpdate() is 1 the update is forced, so the dialog stays open and
                    // shows progress instead of being dismissed.
                    if (cb.getIsUpdate() == 1) {
                        builder.showProgress();
                    } else {
                        builder.dismiss();
                    }
                } else {
                    Toast.makeText(activity, "亲，网络不可用！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (cb.getIsUpdate() == 1) {
            builder.setForceUpdate(true);
        } else {
            builder.setForceUpdate(false);
        }

        builder.show();
    }
}
