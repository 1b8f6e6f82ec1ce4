/*
 * Supplies the shared state and helper views for the one-click phone login page styles. The
 * constructor keeps the host activity, its application context and the auth helper. init is the
 * factory that returns the concrete style, and subclasses implement configAuthPage to apply their
 * layout through mAuthHelper. The two view builders only create views and size them in dp through
 * ScreenUtil; attaching them to the auth page is left to the subclass.
 */
package com.velrodex.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.velrodex.utils.ScreenUtil;

/**
 * Base of the one-click login page styles: holds the host activity and the auth helper, and builds
 * the extra views the styles add to the auth page.
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        // The application context is kept, not the activity, so anything holding mContext does not
        // keep the activity alive; the views below still use mActivity as their context.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * Only the full-screen portrait style exists, whatever the type.
     */
    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new FullPortConfig(activity, authHelper);
    }

    public abstract void configAuthPage();

    /**
     * The "other login" text link, marginTop dp below the top of the page body.
     */
    protected View initSwitchView(int marginTop) {
        TextView switchTV = new TextView(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(50));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, ScreenUtil.dp2px(marginTop), 0, 0);
        switchTV.setText("其他登录方式");
        switchTV.setTextColor(Color.parseColor("#FF8D92A1"));
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switchTV.setGravity(Gravity.CENTER);
        switchTV.setLayoutParams(layoutParams);
        return switchTV;
    }

    /**
     * An icon button centred at the bottom of the page body, marginBottom dp above the bottom.
     */
    protected View addImgView(int marginBottom, int drawableId) {
        ImageView imageView = new ImageView(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ScreenUtil.dp2px(45), ScreenUtil.dp2px(45));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 0, ScreenUtil.dp2px(marginBottom));
        imageView.setImageResource(drawableId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }
}
