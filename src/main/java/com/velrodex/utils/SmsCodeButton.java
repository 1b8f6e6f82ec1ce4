/*
 * Ties a button to a countdown timer. The click listener, installed in the constructor, checks the
 * phone field, starts the countdown and asks the UserController for a code. Each tick shows the
 * seconds left and keeps the button unclickable, and onFinish restores the label and clickability.
 */
package com.velrodex.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.config.AppContants;
import com.velrodex.controller.UserController;

/**
 * The "获取验证码" button of the screens that confirm a phone by SMS code: a tap with a valid phone
 * asks for a code and the button counts down until another may be asked for. The screen cancels it
 * when it goes.
 */
public class SmsCodeButton extends CountDownTimer {
    private final TextView button;

    public SmsCodeButton(final TextView button, final EditText phone, final UserController controller) {
        // CountDownTimer counts AppContants.SMS_TIME milliseconds, with one tick each second.
        super(AppContants.SMS_TIME, 1000);
        this.button = button;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isMobileNO(phone.getText().toString())) {
                    // The countdown starts before the request is made and runs to the end whatever
                    // the request's outcome.
                    start();
                    controller.getSmsCode(phone.getText().toString());
                } else {
                    ToastUtil.getInstance().show("请输入正确格式的手机号");
                }
            }
        });
    }

    @Override
    public void onFinish() {
        button.setText(button.getResources().getString(R.string.get_code));
        button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors: 59999 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "");
        button.setClickable(false);
    }
}
