/*
 * Changes or binds the account's phone number. setView builds the SMS code button on edPhone and
 * the confirm button. The confirm button checks the number's format and then the code's, and posts
 * both through updatePhone. On success the screen closes. onDestroy cancels the code button's
 * pending work.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes (or, without one, binds) the account's phone: the new number is confirmed with the SMS
 * code sent to it. Account security shows the number again on resume.
 */
public class ModifyPhoneActivity extends BaseActivity {
    EditText edPhone;
    EditText edCode;
    SmsCodeButton smsCode;
    UserController controller = new UserController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("更换手机号");
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_modify_phone);
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        smsCode = new SmsCodeButton((TextView) findViewById(R.id.tv_getcode), edPhone, controller);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same phone and code checks as the password screen, stopping at the first
                // failure with one toast.
                if (!AppUtils.isMobileNO(edPhone.getText().toString())) {
                    showToast("请输入正确格式的手机号");
                    return;
                }
                if (!AppUtils.isCodeNO(edCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                // Only phone and authCode are sent. No password or old number goes with the
                // request.
                JSONObject object = new JSONObject();
                try {
                    object.put("phone", edPhone.getText().toString());
                    object.put("authCode", edCode.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                controller.updatePhone(object, activity, callback);
            }
        });
    }

    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String message) {
            // Success shows the message and closes the screen. Failure leaves the input in place
            // for another try.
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
        // Cancels the code button's pending work once the screen is gone.
        smsCode.cancel();
    }
}
