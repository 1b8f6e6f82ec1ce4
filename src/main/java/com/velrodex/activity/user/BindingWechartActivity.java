/*
 * Binds a WeChat account to a phone login. The phone and SMS code go to login, then the openId
 * from the incoming OpenIdBean goes to weChartBind, then the job intention is queried to pick the
 * next screen. Each step starts from the previous step's callback, so the order is fixed: login,
 * push alias and tags, bind, job query, finishLogin. isExecute keeps a second login from starting
 * while one is in flight; this class clears it only in the login error callback.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.JobIntention;
import com.velrodex.bean.OpenIdBean;
import com.velrodex.bean.UserBean;
import com.velrodex.config.AppContants;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.ActivityStackManager;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.SmsCodeButton;

import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WeChat account no user is bound to yet ("OpenIdBean"): the user logs in with phone and SMS
 * code, the openId is bound to that account, and the login goes on as in LoginActivity.
 */
public class BindingWechartActivity extends BaseActivity {
    EditText edPhone;
    EditText edCode;
    SmsCodeButton smsCode;
    OpenIdBean openIdBean;
    UserController controller = new UserController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定手机号");
        // Read here but used only after login succeeds, when the bind request needs the openId.
        openIdBean = (OpenIdBean) getIntent().getSerializableExtra("OpenIdBean");
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_binding_wechart);
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        // The SMS button takes the phone from edPhone and sends through the same controller; it is
        // cancelled in onDestroy.
        smsCode = new SmsCodeButton((TextView) findViewById(R.id.tv_getcode), edPhone, controller);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the code, so when both are wrong only the phone
                // message appears.
                if (!AppUtils.isMobileNO(edPhone.getText().toString())) {
                    showToast("请输入正确格式的手机号");
                    return;
                }
                if (!AppUtils.isCodeNO(edCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                // The flag is set only after validation passes, so a rejected form can be
                // submitted again at once.
                if (isExecute) return;
                isExecute = true;
                JSONObject object = new JSONObject();
                try {
                    object.put("phone", edPhone.getText().toString());
                    object.put("authCode", edCode.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                controller.login(object, activity, loginCall);
            }
        });
    }

    ResponseCallback<UserBean> loginCall = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean bean) {
            // The push alias is the user id, and the only tag is the user's status as text, e.g.
            // status 1 gives the tag set {"1"}.
            JPushInterface.setAlias(activity, AppContants.ALIAS_SEQUENCE, bean.getUserId());
            Set set = new TreeSet();
            set.add(bean.getStatus() + "");
            JPushInterface.setTags(activity, AppContants.TAGS, set);
            JSONObject params = new JSONObject();
            try {
                // openCode carries the openId from the OpenIdBean extra.
                params.put("openCode", openIdBean.getOpenId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            controller.weChartBind(params, bindCall);
        }

        @Override
        public void onError(String message) {
            showToast(message);
            isExecute = false;
        }
    };

    /**
     * The user is logged in either way; a failed bind is only reported.
     */
    ResponseCallback<String> bindCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String userAccountId) {
            controller.queryJob(jobCall);
        }

        @Override
        public void onError(String message) {
            showToast(message);
            controller.queryJob(jobCall);
        }
    };

    ResponseCallback<JobIntention> jobCall = new ResponseCallback<JobIntention>() {
        @Override
        public void onSuccess(JobIntention bean) {
            // An empty intention leads to JobPreferenceActivity with login set to true; otherwise
            // the user goes straight to MainActivity with userType 0.
            if (bean.isEmpty()) {
                finishLogin(new Intent(activity, JobPreferenceActivity.class).putExtra("login", true));
            } else {
                finishLogin(new Intent(activity, MainActivity.class).putExtra("userType", 0));
            }
        }

        @Override
        public void onError(String message) {
            // A failed query is handled the same as an empty intention.
            finishLogin(new Intent(activity, JobPreferenceActivity.class).putExtra("login", true));
        }
    };

    /**
     * The login screens below are done as well.
     */
    void finishLogin(Intent intent) {
        ActivityStackManager.getInstance().finishActivity(LoginActivity.class);
        ActivityStackManager.getInstance().finishActivity(QuickLoginActivity.class);
        redirectActivity(intent, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the SMS button's pending work when the screen is destroyed.
        smsCode.cancel();
    }
}
