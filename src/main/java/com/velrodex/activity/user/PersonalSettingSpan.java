/*
 * A link span that opens the personalised recommendation settings page in LoginActivity's activity
 * context, drawn without an underline.
 */
package com.velrodex.activity.user;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velrodex.config.Config;
import com.velrodex.utils.AppUtils;

class PersonalSettingSpan extends ClickableSpan {
    final  LoginActivity loginActivity;
    PersonalSettingSpan(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.jumpToSecondPage(loginActivity.activity, Config.PER_DETAIL_H5, "个性推荐设置");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
