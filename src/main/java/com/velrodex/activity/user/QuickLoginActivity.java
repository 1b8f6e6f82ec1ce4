/*
 * Runs a one-tap phone-number login and a WeChat OpenId login, and both open MainActivity with the
 * user's status as "userType". onCreate registers with EventBus and configures the auth helper,
 * whose listener reacts to token result codes and sends a successful token to
 * controller.operatorMobileLogin. An OpenIdBean posted on the EventBus starts a login by OpenId,
 * guarded by isExecute. If the server rejects that login, the user goes to BindingWechartActivity
 * with the same OpenIdBean. onDestroy unregisters from EventBus, matching the registration in
 * onCreate.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.velrodex.activity.MainActivity;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.OpenIdBean;
import com.velrodex.bean.UserBean;
import com.velrodex.config.BaseUIConfig;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.LogUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickLoginActivity extends BaseActivity {

    private TokenResultListener mTokenResultListener;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private BaseUIConfig mUIConfig;
    private int mUIType = 0;

    OpenIdBean openIdBean;
    UserController controller = new UserController();

    /**
     * After a successful OpenId login, the push alias is set to the user id and the push tags to a
     * single tag holding the user status as text, each with sequence 1, before MainActivity opens.
     */
    ResponseCallback<UserBean> wechartloginCall = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean o) {
            JPushInterface.setAlias(activity, 1, o.getUserId());
            Set<String> mSet = new TreeSet<String>();
            mSet.add(o.getStatus() + "");
            JPushInterface.setTags(activity, 1, mSet);
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("userType", o.getStatus());
            redirectActivity(intent, true);
        }

        @Override
        public void onError(String error) {
            // isExecute is reset only here, so a later OpenId event can try again after a rejected
            // login; after a successful login, further events stay ignored.
            isExecute = false;
            Intent intent = new Intent(activity, BindingWechartActivity.class);
            intent.putExtra("OpenIdBean", openIdBean);
            redirectActivity(intent, false);
        }
    };

    ResponseCallback<UserBean> callback = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean o) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("userType", o.getStatus());
            redirectActivity(intent, true);
        }

        @Override
        public void onError(String error) {
            showToast(error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
        configOneKeyLogin("YOUR_AUTH_SDK_INFO");
    }


    @Override
    protected void setView() {

    }

    public void configOneKeyLogin(String info) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 600001 is only acknowledged, and 600024 requests a login token with
                    // 5000 as the second argument. 600000 is checked separately, and its token is
                    // sent to the server.
                    if ("600001".equals(tokenRet.getCode())) {
                        //加载授权页成功
                    } else if ("600024".equals(tokenRet.getCode())) {
                        LogUtil.d(" get token...");
                        mPhoneNumberAuthHelper.getLoginToken(QuickLoginActivity.this.activity, 5000);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        // 一键登录成功
                        LogUtil.d("TAG", "获取token成功");

                        controller.operatorMobileLogin(tokenRet.getToken(), activity, callback);
                    }
                } catch (Exception e) {
                    // Any parse or call failure is only printed, and no screen change follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                LogUtil.d(" onTokenFailed 获取token失败：" + s);
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    String code = ret.getCode();
                    // Code 700000 closes this screen and any other parsed code opens
                    // LoginActivity; if the JSON cannot be parsed, neither happens.
                    if ("700000".equals(code)) {
                        finish();
                    } else {
                        redirectActivity(LoginActivity.class, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener is detached after every failure, so no further token results reach
                // it.
                mPhoneNumberAuthHelper.setAuthListener(null);

            }
        };
        // The listener is built first because getInstance receives it; the SDK info and the
        // environment check come after the helper exists.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(info);
        //检查认证环境
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
        // mUIType stays 0 here; BaseUIConfig.init gets it along with the helper, and
        // configAuthPage applies the resulting auth page setup.
        mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
        mUIConfig.configAuthPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenId(OpenIdBean userBean) {
        // isExecute drops repeated OpenId events while a login request is pending.
        if (isExecute) {
            return;
        }
        isExecute = true;
        //获取到微信用户信息后，使用bean对象传输数据；
        //网络访问可以用userBean获取的数据
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginType", "5");
            jsonObject.put("openId", userBean.getOpenId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller.weChartlogin(jsonObject, activity, wechartloginCall);
        // openIdBean is kept for wechartloginCall, whose error path hands it to
        // BindingWechartActivity.
        openIdBean = userBean;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
