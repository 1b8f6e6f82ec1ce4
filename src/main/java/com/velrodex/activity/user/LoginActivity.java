/*
 * Drives the login screen, which supports SMS-code login, password login and WeChat login. Text
 * watchers and the agreement checkbox decide whether the login button is enabled. login() builds a
 * JSON body from whichever form panel is visible and sends it through UserController. A successful
 * login registers push alias and tags, then queries the job intention, which routes either to
 * JobPreferenceActivity or to MainActivity. A WeChat OpenIdBean posted on the EventBus starts a
 * separate login; isExecute is shared by these paths to block a second request while one is still
 * in flight.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.JobIntention;
import com.velrodex.bean.OpenIdBean;
import com.velrodex.bean.UserBean;
import com.velrodex.config.AppContants;
import com.velrodex.config.Config;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.Protocol2Dialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.Md5Util;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.utils.WeChatShare;

import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private TextView tvPwdLogin;
    TextView tvMsgLogin;
    private TextView tvForgerPwd;
    private TextView tvGetCode;
    private EditText edPhone;
    private EditText edCode;
    private EditText edPhonePassword;
    private EditText edPassword;
    private Button button;
    private LinearLayout ll_code_login;
    private LinearLayout ll_password_login;
    private ImageView imgSee;
    /**
     * Countdown that locks the get-code link after a request. It is created anew on each get-code
     * click and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Only edPassword is affected by this toggle; edPhonePassword is never masked.
     */
    private int seeFlag = 0;//0  不可见  1 可见

    @BindView(R.id.ll_test_login)
    View testLoginView;

    @BindView(R.id.tv_login_type)
    TextView tvLoginType;

    @BindView(R.id.msgcode_login)
    View msgcodeLoginView;

    @BindView(R.id.iv_select)
    ImageView ivSelect;

    @BindView(R.id.ll_warn)
    LinearLayout llWarn;

    @BindView(R.id.tv_protocol)
    TextView tvPro;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_login);
        // The ButterKnife fields must be bound before onCreate uses ivSelect, because onCreate
        // runs after setView.
        ButterKnife.bind(this);
        tvPwdLogin =  findViewById(R.id.tv_pwd_login);
        tvMsgLogin =  findViewById(R.id.tv_msg_login);
        tvForgerPwd =  findViewById(R.id.tv_forgetpwd);
        ll_code_login =  findViewById(R.id.ll_code_login);
        ll_password_login =  findViewById(R.id.ll_password_login);
        button =  findViewById(R.id.bt_denglu);
        tvGetCode =  findViewById(R.id.tv_getcode);
        edPhone =  findViewById(R.id.ed_phone);
        edCode =  findViewById(R.id.ed_code);
        edPhonePassword =  findViewById(R.id.ed_password_phone);
        edPassword =  findViewById(R.id.ed_password);
        imgSee =  findViewById(R.id.img_see);

        findViewById(R.id.tv_wechart_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Saves the "wechart login" flag before the WeChat request starts; the result
                    // comes back as an OpenIdBean handled by onGetOpenId.
                    AppSharePreferencesUtil.saveBooleanForAPP(activity, "wechart login", true);
                    new WeChatShare(activity).weChatLogin();
            }
        });
        // The test-account panel is always hidden, so testAccountLogin cannot be reached through
        // the UI.
        testLoginView.setVisibility(View.GONE);

    }

    /**
     * Attached to edCode. The edPhone watcher repeats the same phone-and-code check, so editing
     * either field keeps the button state in step with both.
     */
    TextWatcher MsgCodeWatcher  = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (AppUtils.isCodeNO(edCode.getText().toString()) && AppUtils.isMobileNO(edPhone.getText().toString())) {
                enableButton(true);
            } else {
                enableButton(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Shared by both password-mode fields. It only requires that neither is empty, with no phone
     * format check, so "1" plus "x" would enable the button.
     */
    TextWatcher passwordWatcher  = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (TextUtils.isEmpty(edPassword) || TextUtils.isEmpty(edPhonePassword)) {
                enableButton(false);
            }else{
                enableButton(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onDestroy; onGetOpenId only receives events while
        // registered.
        EventBus.getDefault().register(this);
        if (AppSharePreferencesUtil.getBooleanForAPP(activity, "protocol", false)){
            ivSelect.setImageResource(R.drawable.ic_select_pro);
            // This enable is overridden later in this method, because enableButton(false) runs
            // after the watchers are attached.
            enableButton(true);
        }
        UserSharedPreferencesUtil.clean(activity);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the agreement has not been accepted, the dialog's OK both records acceptance
                // and logs in straight away. Cancel leaves everything unchanged.
                if (!AppSharePreferencesUtil.getBooleanForAPP(activity, "protocol", false)) {
                    Protocol2Dialog dialog = new Protocol2Dialog(activity);
                    dialog.setCallBack(new Protocol2Dialog.CallBack() {
                        @Override
                        public void onOk() {
                            ivSelect.setImageResource(R.drawable.ic_select_pro);
                            AppSharePreferencesUtil.saveBooleanForAPP(activity, "protocol", true);
                            login();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.showDialog(null);
                } else {
                    // isExecute is set before the request and cleared only in the login error
                    // callbacks. On success it stays set while the flow navigates away, which
                    // blocks double submits.
                    if(isExecute) return;
                    isExecute =true;
                    login();

                }
            }
        });

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isMobileNO(edPhone.getText().toString())) {
                    // The timer is started before the code request is sent, so the link shows the
                    // countdown at once, even if the request fails.
                    time = new TimeCount(AppContants.SMS_TIME, 1000);
                    time.start();
                    controller.getSmsCode(edPhone.getText().toString());
                } else {
                    Toast.makeText(activity, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 means masked. Tapping it switches to HideReturnsTransformationMethod,
                // which shows plain text, and sets the flag to 1. Tapping again restores masking.
                if (seeFlag == 1) {
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgSee.setImageDrawable(getResources().getDrawable(R.drawable.not_see));
                    seeFlag = 0;
                } else if (seeFlag == 0) {
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgSee.setImageDrawable(getResources().getDrawable(R.drawable.see));
                    seeFlag = 1;
                }
            }
        });
        tvPwdLogin.setOnClickListener(clickListener);
        tvMsgLogin.setOnClickListener(clickListener);
        tvForgerPwd.setOnClickListener(clickListener);

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Get-code is enabled only for a phone that passes isMobileNO; an empty field is
                // checked first and greyed out.
                if (TextUtils.isEmpty(edPhone.getText()) || !AppUtils.isMobileNO(edPhone.getText().toString())) {
                    tvGetCode.setTextColor(getResources().getColor(R.color.line_ab1));
                    tvGetCode.setEnabled(false);
                } else {
                    tvGetCode.setTextColor(getResources().getColor(R.color.blue_color));
                    tvGetCode.setEnabled(true);
                }
                if (AppUtils.isCodeNO(edCode.getText().toString()) && AppUtils.isMobileNO(edPhone.getText().toString())) {
                    enableButton(true);
                } else {
                    enableButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        edCode.addTextChangedListener(MsgCodeWatcher);

        edPhonePassword.addTextChangedListener(passwordWatcher);
        edPassword.addTextChangedListener(passwordWatcher);
        // The button starts disabled whatever the stored agreement flag says. It becomes enabled
        // only when a watcher sees valid input or handleClick sets the agreement.
        enableButton(false);

        findViewById(R.id.iv_return).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectActivity(MainActivity.class, true);
                        finish();
                    }
                }
        );

        findViewById(R.id.fl_check).setOnClickListener(agreeClickListener);

        SpannableStringBuilder builder = new SpannableStringBuilder("进入好工网代表你已同意用户协议、隐私政策");

        // Offsets are character indices into the sentence. [11,15) covers the four-character
        // user-agreement phrase and [16,20) covers the privacy-policy phrase, skipping the
        // separator at 15. Changing the text requires updating these indices and the clickable
        // spans below.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_33)), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_33)), 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.jumpToSecondPage(activity, Config.PRIVACY_POLICY, "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super keeps ClickableSpan from applying the default link colour and
                // underline, so the ForegroundColorSpan colour on the same range is what shows.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.jumpToSecondPage(activity, Config.USER_AGREEMENT, "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan defaultSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                handleClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.WHITE);
            }
        };
        builder.setSpan(agreementSpan, 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacySpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not dispatch touches to ClickableSpans, and
        // the two links would do nothing.
        tvPro.setMovementMethod(LinkMovementMethod.getInstance());
        tvPro.setText(builder);

    }

    void login(){
        JSONObject object = new JSONObject();
        // The mode is chosen by which panel is visible. clickListener always shows exactly one, so
        // only one request is sent. If both were hidden, nothing would be sent.
        if (ll_code_login.getVisibility() == View.VISIBLE) {

            try {
                object.put("phone", edPhone.getText().toString());
                object.put("authCode", edCode.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            controller.login(object,activity, loginCall);
        }
        if (ll_password_login.getVisibility() == View.VISIBLE) {
            try {
                object.put("phone", edPhonePassword.getText().toString());
                // Only the MD5 of the trimmed password is sent, never the plain text. Surrounding
                // spaces are dropped before hashing.
                object.put("password", Md5Util.md5(edPassword.getText().toString().trim()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            controller.login(object,activity, loginCall);
        }
    }

    View.OnClickListener agreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleClick();
        }
    };

    /**
     * Toggles the stored agreement flag and the checkbox icon. Accepting enables the button
     * directly, without re-running the phone or code validation the watchers do.
     */
    void handleClick(){
        if (!AppSharePreferencesUtil.getBooleanForAPP(activity, "protocol", false)) {
            ivSelect.setImageResource(R.drawable.ic_select_pro);
            AppSharePreferencesUtil.saveBooleanForAPP(activity, "protocol", true);
            enableButton(true);
        } else {
            enableButton(false);
            ivSelect.setImageResource(R.drawable.ic_unselect_pro);
            AppSharePreferencesUtil.saveBooleanForAPP(activity, "protocol", false);
        }
    }

    /**
     * Colour and enabled state are always set together, so the pale colour always means the button
     * is not clickable.
     */
    void enableButton(boolean flag){
        if (flag){
            button.setBackgroundColor(getResources().getColor(R.color.blue_color));
        }else{
            button.setBackgroundColor(getResources().getColor(R.color.blue_color30));
        }
        button.setEnabled(flag);
    }

    /**
     * Inner class so that the ticks can update tvGetCode directly; the callbacks run on the thread
     * that started the timer.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetCode.setText(activity.getResources().getString(R.string.get_code));
            tvGetCode.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division of the remaining milliseconds, e.g. 59 999 ms left shows "59".
            // setClickable(false) is reapplied on every tick and cleared only in onFinish.
            tvGetCode.setText(millisUntilFinished / 1000 + "");
            tvGetCode.setClickable(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and goes to MainActivity instead of the default back
        // navigation; this path does not call finish() itself, unlike the return icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            redirectActivity(MainActivity.class, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Created with the activity. It serves both login calls and queryJob, and the callbacks below
     * call back into it.
     */
    UserController controller = new UserController();

    ResponseCallback<UserBean> loginCall = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean bean) {
            // Binds push delivery to this user: the alias is the user id, and the tag set holds a
            // single entry, the user status as a string.
            JPushInterface.setAlias(activity, AppContants.ALIAS_SEQUENCE,bean.getUserId());
            Set set = new TreeSet();
            set.add(bean.getStatus() + "");
            JPushInterface.setTags(activity, AppContants.TAGS, set);
            // The login finishes only after the job-intention query; jobCall decides the next
            // screen.
            controller.queryJob(jobCall);
        }

        @Override
        public void onError(String message) {
            showToast(message);
            isExecute = false;
        }
    };

    ResponseCallback<JobIntention> jobCall = new ResponseCallback<JobIntention>() {
        @Override
        public void onSuccess(JobIntention bean) {
            // An empty intention sends the user to set job preferences, with "login" = true
            // marking the login flow. Otherwise the main screen opens.
            if (bean.isEmpty()){
                redirectActivity(new Intent(activity, JobPreferenceActivity.class).putExtra("login", true), true);
            }else {
                goMain();
            }
        }

        @Override
        public void onError(String message) {
            // A failed query is treated like an empty intention, so the user still leaves the
            // login screen rather than being stuck on it.
            redirectActivity(new Intent(activity, JobPreferenceActivity.class).putExtra("login", true), true);
        }
    };

    public void goMain(){
        Intent intent = new Intent(activity, MainActivity.class);
        // Sets "userType" to 0 for MainActivity. finish() removes the login screen from the back
        // stack.
        intent.putExtra("userType",0);
        startActivity(intent);
        finish();
    }

    ResponseCallback<UserBean> wechartloginCall = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean bean) {
            // Same registration as loginCall, but sequence number 1 replaces the AppContants
            // values for both the alias and tags calls.
            JPushInterface.setAlias(activity, 1,bean.getUserId());
            Set set = new TreeSet();
            set.add(bean.getStatus() + "");
            JPushInterface.setTags(activity, 1, set);
            controller.queryJob(jobCall);

        }

        @Override
        public void onError(String message) {
            // Any WeChat login error is treated as an account that still needs linking: the stored
            // openIdBean goes to the binding screen. isExecute is cleared first so that a later
            // OpenIdBean can retry.
            isExecute = false;
            Intent intent = new Intent(activity, BindingWechartActivity.class);
            intent.putExtra("OpenIdBean", openIdBean);
            redirectActivity( intent,false);
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pwd_login:
                    ll_code_login.setVisibility(View.GONE);
                    ll_password_login.setVisibility(View.VISIBLE);
                    tvPwdLogin.setVisibility(View.GONE);
                    msgcodeLoginView.setVisibility(View.VISIBLE);
                    tvLoginType.setText("密码登录");
                    // Carries a typed phone number over into the password form so switching modes
                    // does not lose it; the other case copies it back.
                    if (!TextUtils.isEmpty(edPhone.getText().toString())) {
                        edPhonePassword.setText(edPhone.getText().toString());
                    }

                    break;
                case R.id.tv_msg_login:
                    ll_code_login.setVisibility(View.VISIBLE);
                    ll_password_login.setVisibility(View.GONE);
                    tvPwdLogin.setVisibility(View.VISIBLE);
                    msgcodeLoginView.setVisibility(View.GONE);
                    tvLoginType.setText("登录/注册");
                    if (!TextUtils.isEmpty(edPhonePassword.getText().toString())) {
                        edPhone.setText(edPhonePassword.getText().toString());
                    }
                    break;
                case R.id.tv_forgetpwd:

                    Intent intent = new Intent(getApplication(), ModifyActivity.class);
                    // Passes the password-form phone, which is empty if the user never typed one
                    // there.
                    intent.putExtra("phone", edPhonePassword.getText().toString());
                    redirectActivity(intent,false);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer may still be running; cancelling it stops ticks from updating a destroyed
        // view.
        if (time != null) {
            time.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenId(OpenIdBean openIdBean){
        // The same isExecute guard as the login button, so a duplicate OpenIdBean event does not
        // start a second WeChat login.
        if (isExecute) return;
        isExecute = true;
        JSONObject object = new JSONObject();
        try {
            // loginType "5" is the value this screen sends for WeChat login; only the openId goes
            // with it.
            object.put("loginType","5");
            object.put("openId",openIdBean.getOpenId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller.weChartlogin(object,activity, wechartloginCall);
        this.openIdBean = openIdBean;
    }

    @OnClick({R.id.tv_name2, R.id.tv_name3, R.id.tv_name4,R.id.tv_name1})
    public void testAccountLogin(View view) {
        switch (view.getId()) {
            case R.id.tv_name1:
                edPhone.setText("13900001111");
                break;
            case R.id.tv_name2:
                edPhone.setText("13900001112");
                break;
            case R.id.tv_name3:
                edPhone.setText("13900001113");
                break;
            case R.id.tv_name4:
                edPhone.setText("13900002269");
                break;
        }

        // Every test account uses the same fixed code. Setting it after the phone triggers both
        // watchers, which enable the button once both values pass validation.
        edCode.setText("123456");

    }

    /**
     * Saved by onGetOpenId so that wechartloginCall's error path can forward it to
     * BindingWechartActivity.
     */
    OpenIdBean openIdBean;
}
