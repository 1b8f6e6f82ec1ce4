/*
 * Shows a seven-day check-in dialog: SignView draws the day strip, and the sign button sends a
 * sign-in request through UserController. The state lives in isCurrSign and signDayCount, which
 * callers set through the setters. refresh updates the button and head image from isCurrSign, and
 * initData passes the count to SignView. On success the count rises by one, the reward and tip
 * texts update, and the optional Callback is told. On failure the signed flag is reset so the user
 * can tap again.
 */
package com.velrodex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodex.R;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.ToastUtil;

public class SignDialog extends Dialog {

    SignView signView;
    TextView tvSign;
    TextView tvCount, tvTips;
    ImageView ivSignHead;
    boolean isCurrSign;
    /**
     * Number of days already signed; a value of 7 selects the +68 reward text.
     */
    int signDayCount = 0;
    Callback callback;
    UserController controller = new UserController();
    public SignDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.sign_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignDialog.this.dismiss();
            }
        });
        signView = (SignView) findViewById(R.id.singview);
        tvCount = (TextView) findViewById(R.id.tv_blue_bean_count);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        tvTips = (TextView) findViewById(R.id.tv_success_tips);
        ivSignHead = (ImageView) findViewById(R.id.iv_sign_head);
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCurrSign) {
                    ToastUtil.getInstance().show("你今日已签到");
                } else {
                    // Set before the request so a second tap while it runs cannot sign twice;
                    // onError clears it again, so a failed request can be retried.
                    isCurrSign = true;
                    controller.signIn(signCall, context);
                }
            }
        });
        // Runs with the default values, so the button starts unsigned until setCurrSign is called.
        refresh();
    }

    /**
     * Updates only the button and head image; the count shown by SignView is unchanged.
     */
    public void setCurrSign(boolean isCurrSign) {
        this.isCurrSign = isCurrSign;
        refresh();
    }

    /**
     * Does not call refresh, because the button's look depends only on isCurrSign.
     */
    public void setSignDayCount(int signDayCount) {
        this.signDayCount = signDayCount;
        initData();
    }

    public boolean isCurrSign() {
        return isCurrSign;
    }

    public int getSignDayCount() {
        return signDayCount;
    }

    public void refresh() {
        if(isCurrSign) {
            tvSign.setBackgroundColor(getContext().getResources().getColor(R.color.yellow));
            tvSign.setText("您已签到");
            ivSignHead.setImageResource(R.drawable.ic_sign_in_aleady);
        } else {
            tvSign.setBackgroundColor(getContext().getResources().getColor(R.color.blue_color));
            tvSign.setText("立即签到");
            ivSignHead.setImageResource(R.mipmap.ic_head_sign);
            // Only the seventh-day case writes tvCount here; other counts keep the layout's text
            // or the text set by an earlier success.
            if(signDayCount == 7) {
                tvCount.setText("+68");
            }
        }
    }

    private void initData() {
        if(signDayCount == 7) {
            tvCount.setText("+68");
        }
        signView.setSignCount(signDayCount);
    }

    ResponseCallback<String> signCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String s) {
            // Example: a count of 6 becomes 7, SignView marks the seventh day and the reward reads
            // +68; going from 2 to 3 shows +5. isCurrSign stays true from the tap.
            signDayCount++;
            signView.setSignCount(signDayCount);
            if(signDayCount == 7) {
                tvCount.setText("+68");
            } else {
                tvCount.setText("+5");
            }
            tvTips.setText("今日已领取蓝豆");
            refresh();
            if(callback != null) {
                callback.signCall();
            }
        }

        @Override
        public void onError(String err) {
            // Clears the flag set on tap, so the button returns to its unsigned look and accepts
            // another tap.
            isCurrSign = false;
            refresh();
            ToastUtil.getInstance().show("签到失败，请重试");
        }
    };

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void signCall();
    }
}
