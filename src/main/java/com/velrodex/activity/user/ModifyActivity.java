/*
 * Sets a new password with an SMS code. onCreate picks reset or change mode and fills in the phone
 * number. SmsCodeButton, built in setView with edPhone and the shared controller, requests the
 * codes. The confirm button checks the phone format, then the code format, then that a password
 * was entered. It then posts the phone, the code and the MD5 of the trimmed password, and closes
 * the screen on success. onDestroy cancels the code button's pending work.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.SmsCodeButton;
import com.velrodex.utils.Md5Util;
import com.velrodex.utils.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new password with an SMS code: from the login screen ("phone" is what was typed there)
 * to reset a forgotten one, from account security (no extra, the user's own phone) to change it.
 */
public class ModifyActivity extends BaseActivity {
    EditText edPhone;
    EditText edCode;
    EditText edPassword;
    SmsCodeButton smsCode;
    UserController controller = new UserController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hasExtra picks the mode, not the extra's value. An empty "phone" extra still means reset
        // mode with an empty field.
        if (getIntent().hasExtra("phone")) {
            setTitle("找回密码");
            edPhone.setText(getIntent().getStringExtra("phone"));
        } else {
            setTitle("修改密码");
            // Change mode relies on getUserBean returning the current user.
            edPhone.setText(getUserBean().getPhone());
        }
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_modify);
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        edPassword = findViewById(R.id.ed_password);
        smsCode = new SmsCodeButton((TextView) findViewById(R.id.tv_getcode), edPhone, controller);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, so at most one toast
                // appears per tap.
                if (!AppUtils.isMobileNO(edPhone.getText().toString())) {
                    showToast("请输入正确格式的手机号");
                    return;
                }
                if (!AppUtils.isCodeNO(edCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                // The password is trimmed for both the empty check and the hash. For example, "
                // abc " is hashed as "abc", and a password of only spaces is rejected.
                if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
                    showToast("请输入新密码");
                    return;
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("phone", edPhone.getText().toString());
                    object.put("authCode", edCode.getText().toString());
                    // Sent hashed, as the password login does.
                    object.put("password", Md5Util.md5(edPassword.getText().toString().trim()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On success the callback shows the message and finishes. On failure the fields
                // stay as typed for another try.
                controller.changePassword(object, activity, callback);
            }
        });
    }

    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String message) {
            showToast(message);
            finish();
        }

        @Override
        public void onError(String message) {
            showToast(message);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the code button's pending work so that it does not outlive the screen.
        smsCode.cancel();
    }
}
