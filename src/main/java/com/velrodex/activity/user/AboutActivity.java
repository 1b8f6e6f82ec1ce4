/*
 * Shows the app version, opens the privacy policy or user agreement page, and checks the server
 * for a newer version on request. A tap on the update row calls UserController.getVersionInfo; the
 * callback builds a VersionUpdate and shows either its download dialog or a toast that the app is
 * current.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.VersionBean;
import com.velrodex.config.Config;
import com.velrodex.controller.UserController;
import com.velrodex.controller.VersionUpdate;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_current_version)
    TextView tvCurVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("关于好工网");
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // Both labels show AppUtils.getVersionCode; the second one adds a text prefix.
        tvVersion.setText(AppUtils.getVersionCode(activity));
        tvCurVersion.setText("当前版本" + AppUtils.getVersionCode(activity));
    }

    @OnClick({R.id.tv_user_protocol, R.id.tv_privacy})
    void protocolClick(View v) {
        if (v.getId() == R.id.tv_privacy) {
            AppUtils.jumpToSecondPage(activity, Config.PRIVACY_POLICY, "隐私政策");
        } else {
            AppUtils.jumpToSecondPage(activity, Config.USER_AGREEMENT, "用户协议");
        }
    }

    UserController controller = new UserController();

    @OnClick(R.id.ll_update)
    void updateClick() {
        controller.getVersionInfo(callback);
    }

    ResponseCallback<VersionBean> callback = new ResponseCallback<VersionBean>() {
        @Override
        public void onSuccess(VersionBean versionBean) {
            VersionUpdate versionUpdate = new VersionUpdate(versionBean, activity);
            if (versionUpdate.isUpdate()) {
                // The toolbar is passed as the view the download dialog is shown against.
                versionUpdate.showDialogForDownload(toolbar);
            } else {
                showToast("已经是最新版本");
            }
        }

        @Override
        public void onError(String errorMessage) {
            // A failed request shows the same toast as the no-update case, so the user sees no
            // error.
            showToast("已经是最新版本");
        }
    };
}
