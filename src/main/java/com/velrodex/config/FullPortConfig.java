/*
 * Configures the full-screen portrait page of the one-click phone-number login SDK. configAuthPage
 * first installs a click listener that reacts to the SDK's event codes. It then clears earlier
 * custom views and registers two of its own: one switches to the regular LoginActivity and one
 * starts WeChat login. Finally it builds the page's look with AuthUIConfig. The constructor only
 * passes the activity and helper to the superclass, and the method works through the inherited
 * mActivity, mContext and mAuthHelper.
 */
package com.velrodex.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.activity.user.LoginActivity;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.LogUtil;
import com.velrodex.utils.WeChatShare;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {

    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        //添加自定义
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject = null;
                // Malformed JSON is replaced by an empty object, so the opt* lookups below fall
                // back to "" or false instead of throwing.
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }

                // Only the event codes matched here trigger any action; any other code falls
                // through the switch and is ignored.
                switch (code) {
                    case "700004":
                        Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                        break;
                    // optBoolean yields false when isChecked is absent, so a payload without the
                    // key also shows the toast. The toast is the only reaction here; the page is
                    // left open.
                    case "700002":
                        LogUtil.d("login btn ...");
                        boolean isChecked = jsonObject.optBoolean("isChecked");
                        if (!isChecked) {
                            Toast.makeText(mContext, "请阅读并勾选下方协议", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700003":
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    // The back button closes the SDK page, opens MainActivity and finishes the
                    // host activity, in that order, so pressing back on the main screen does not
                    // return to the host.
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        mAuthHelper.quitLoginPage();
                        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                        mActivity.finish();
                        break;

                }

            }
        });



        // Clearing earlier XML and view registrations first means a repeated call of
        // configAuthPage leaves only the two views added below, rather than stacking copies.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // 添加其他登录方式
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(251))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // LoginActivity is started with request code 1002, so its result comes
                        // back to mActivity's onActivityResult; the SDK page is closed after the
                        // launch.
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivityForResult(intent, 1002);
                        mAuthHelper.quitLoginPage();
                    }
                })
                .build());

        mAuthHelper.addAuthRegistViewConfig("wechat_login",
                new AuthRegisterViewConfig.Builder().setView(addImgView(60, R.drawable.ic_wechat_login))
                        .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                // The preference flag is written before weChatLogin() starts the
                                // WeChat round trip, so it is already set for whatever reads the
                                // key "wechart login" once the app regains control.
                                AppSharePreferencesUtil.saveBooleanForAPP(mContext, "wechart login", true);
                                WeChatShare weChatShare = new WeChatShare(mContext);
                                weChatShare.weChatLogin();
                            }
                        })
                        .build());

        // The default is portrait following the sensor. On Android 8.0 (API 26) only, a
        // translucent activity that fixes its orientation throws at startup, so BEHIND takes the
        // orientation of the activity underneath instead. Every other version, 8.1 included, keeps
        // sensor portrait.
        int request = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            request = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        // The privacy line is joined from the prefix, the two named documents and the connector
        // strings, and its links open the H5 pages from Config. setWebViewStatusBarColor and
        // setWebNavTextSizeDp are each set twice; the later values (color_33 and 20) are the ones
        // in effect when create() runs.
        mAuthHelper.setAuthUIConfig(builder.setPrivacyConectTexts(new String[]{"和\n", "，", "以及"})
                .setAppPrivacyOne("用户协议", Config.USER_AGREEMENT)
                .setAppPrivacyTwo("隐私政策", Config.PRIVACY_POLICY)
                .setAppPrivacyColor(Color.parseColor("#8D92A1"), Color.parseColor("#FF333333"))
                .setCheckedImgDrawable(mContext.getResources().getDrawable(R.drawable.ic_select_pro))
                .setUncheckedImgDrawable(mContext.getResources().getDrawable(R.drawable.ic_unselect_pro))
                .setPrivacyOffsetY(311)
                .setProtocolGravity(Gravity.LEFT)
                .setPrivacyBefore("进入好工网代表你已同意")
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setNavColor(mContext.getResources().getColor(R.color.white))
                .setStatusBarColor(mContext.getResources().getColor(R.color.white))
                .setWebViewStatusBarColor(mContext.getResources().getColor(R.color.white))

                .setNavReturnImgDrawable(mContext.getDrawable(R.drawable.ic_close33))
                .setLogoImgDrawable(mContext.getDrawable(R.drawable.logo_auth))
                .setLogoOffsetY(30)
                .setLogoWidth(123)
                .setLogoHeight(36)
                .setLogoScaleType(ImageView.ScaleType.CENTER)
                .setSloganText("本机号码登录")
                .setSloganTextColor(Color.parseColor("#FF8D92A1"))
                .setSloganTextSizeDp(15)
                .setSloganOffsetY(96)
                .setNumberColor(Color.parseColor("#FF000000"))
                .setNumberSizeDp(32)
                .setNumFieldOffsetY(121)
                .setLogBtnBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_blue_0radius))
                .setLogBtnTextSizeDp(16)
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(191)
                .setLogBtnMarginLeftAndRight(35)
                .setLightColor(false)
                .setWebNavTextSizeDp(20)
                .setWebViewStatusBarColor(mContext.getResources().getColor(R.color.color_33))
                .setWebNavColor(mContext.getResources().getColor(R.color.white))
                .setWebNavReturnImgDrawable(mContext.getDrawable(R.mipmap.ic_arrow_left))
                .setWebNavTextColor(mContext.getResources().getColor(R.color.color_33))
                .setWebNavTextSizeDp(20)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setScreenOrientation(request)
                .create());
    }


}
