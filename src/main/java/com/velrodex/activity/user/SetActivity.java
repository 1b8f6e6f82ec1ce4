/*
 * Settings screen: its rows open sub-screens, and it confirms logout or cache clearing through an
 * AlertDialog. Both confirmations share one pair of listeners. Before each dialog is shown, the
 * action field on the shared alertDialog is set to "exit" or "cache", and positiveListener reads
 * that tag to pick its branch. Logout wipes stored user data and the push alias and tags, closes
 * the account screens and hands over to QuickLoginActivity.
 */
package com.velrodex.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.config.AppContants;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.utils.ActivityStackManager;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.CacheClear;
import com.velrodex.utils.NotifacitonPermission;
import com.velrodex.utils.UserSharedPreferencesUtil;

public class SetActivity extends BaseActivity {

    private TextView btExit;
    private LinearLayout llClearCache;
    private TextView tvCache;
    TextView tvVersion;
    private Context context;
    private String versionCode = "";
    /**
     * Holds the most recently created dialog, and positiveListener reads its action, so each new
     * dialog must be assigned here before it is shown.
     */
    AlertDialog alertDialog;
    NotifacitonPermission permission = new NotifacitonPermission();
    /**
     * Only dismisses; both dialogs use it for their cancel button.
     */
    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Any action other than "exit" falls to the cache branch.
            if ("exit".equals(alertDialog.action)) {
                // A failure while wiping preferences is only logged, so logout still goes on to
                // the push cleanup and the screen switch.
                try {
                    UserSharedPreferencesUtil.clean(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JPushInterface.deleteAlias(context, AppContants.ALIAS_SEQUENCE);
                JPushInterface.cleanTags(context, AppContants.TAGS);
                // AccountSecurityActivity is closed through the stack manager, and the login
                // screen is started before this screen finishes, so a screen stays in front during
                // the switch.
                ActivityStackManager.getInstance().finishActivity(AccountSecurityActivity.class);
                Intent intent = new Intent(SetActivity.this, QuickLoginActivity.class);
                startActivity(intent);
                ActivityStackManager.getInstance().finishActivity(SetActivity.class);
                finish();
            } else {
                // After the internal cache is deleted, the size is read again and shown; if
                // reading it throws, the old text stays but the success toast is still shown.
                CacheClear.cleanInternalCache(context);
                try {
                    tvCache.setText(CacheClear.getTotalCacheSize(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, "缓存清理成功！", Toast.LENGTH_SHORT).show();
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields and tvTitle are dereferenced below, so they must already be assigned;
        // setView is where this file assigns them.
        context = this;
        tvTitle.setText("设置");
        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定退出登录吗？");
                // the negative button carries the exit action here
                builder.setNegativeButton("退出", positiveListener);
                builder.setPositiveButton("点错了", negativeListener);
                alertDialog = builder.create();
                alertDialog.action = "exit";
                alertDialog.show();
            }
        });
        llClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定清除吗？");
                builder.setNegativeButton("点错了", negativeListener);
                builder.setPositiveButton("确定", positiveListener);
                alertDialog = builder.create();
                // Tagged "cache" so the shared positive listener clears the cache instead of
                // logging out.
                alertDialog.action = "cache";
                alertDialog.show();
            }
        });
        tvVersion.setText(AppUtils.getVersionCode(activity));
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_set);
        // ButterKnife.bind attaches the @OnClick handler for the six rows, while the four fields
        // below are looked up by hand.
        ButterKnife.bind(this);
        btExit = findViewById(R.id.bt_tuichudenglu);
        llClearCache = findViewById(R.id.ll_clear_cache);
        tvCache = findViewById(R.id.tv_cache);
        tvVersion = findViewById(R.id.tv_version);
    }

    @OnClick({R.id.ll_receive_msg, R.id.ll_about, R.id.ll_account_security, R.id.ll_notice, R.id.ll_permission,  R.id.ll_feedback})
    void click(View view) {
        // Each handled row opens its screen without finishing this one; ll_notice is bound but has
        // no case, so a tap on it reaches default and nothing happens.
        switch (view.getId()) {
            case R.id.ll_receive_msg:
                redirectActivity(SetNoticeActivity.class, false);
                break;
            case R.id.ll_about:
                redirectActivity(AboutActivity.class, false);
                break;
            case R.id.ll_account_security:
                redirectActivity(AccountSecurityActivity.class, false);
                break;

            case R.id.ll_permission:
                redirectActivity(PermissionActivity.class, false);
                break;

            case R.id.ll_feedback:
                redirectActivity(FeedbackActivity.class, false);
                break;

            default:
                break;
        }
    }
}
