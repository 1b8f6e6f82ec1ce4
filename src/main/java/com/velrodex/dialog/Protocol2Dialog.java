/*
 * Builds a consent dialog from dialog_protocol2 asking the user to agree to the user agreement and
 * the privacy policy. Two clickable parts of the sentence open those pages. The OK and cancel
 * buttons report to an optional CallBack, and the dialog then closes. The dialog ignores outside
 * touches, and with an enlarged system font the scroll area is fixed at 500dp. Callers set the
 * callback and then call showDialog.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.config.Config;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.ScreenUtil;

public class Protocol2Dialog {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_root_content)
    LinearLayout rootView;
    private android.app.AlertDialog alertDialog;
    private Context context;
    @BindView(R.id.netstedcrollview)
    NestedScrollView nestedScrollView;
    CallBack callBack;
    float fontSize;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public Protocol2Dialog(Context context) {
        this.context = context;

        // fontScale is 1 at the default system font size and above 1 when the user enlarges text.
        Configuration configuration = new Configuration();
        configuration.updateFrom(context.getResources().getConfiguration());
        fontSize = configuration.fontScale;


        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_protocol2, null);
        ButterKnife.bind(this, view);
        // Only enlarged text fixes the scroll view at 500dp; otherwise the layout's own height
        // stays.
        if (fontSize > 1) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) nestedScrollView.getLayoutParams();
            p.height = ScreenUtil.dp2px(500);
            nestedScrollView.setLayoutParams(p);
        }
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Span offsets are char indexes into this exact sentence. 21 to 26 covers the first link
        // and the space after it; 27 to 32 covers the space before the second link and the link to
        // the end. Changing the wording means recomputing both ranges.
        SpannableStringBuilder ssb = new SpannableStringBuilder("为了更好的保障您的合法权益，请阅读并同意 用户协议 和 隐私政策");
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_33)), 21, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_33)), 27, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.jumpToSecondPage(context, Config.USER_AGREEMENT, "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link color span's look but removes the default underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.jumpToSecondPage(context, Config.PRIVACY_POLICY, "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(span, 21, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(span1, 27, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.setText(ssb);
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    void click(View view) {
        if (callBack != null) {
            if (view.getId() == R.id.btn_ok) {
                callBack.onOk();
            } else callBack.onCancel();
        }
        alertDialog.dismiss();
    }

    public void setIocnVisibility(int visibility) {
    }

    public void setTitle(String title) {
    }


    public void showDialog(DialogInterface.OnDismissListener listener) {
        // A null listener leaves any earlier dismiss listener in place.
        if (listener != null) {
            alertDialog.setOnDismissListener(listener);
        }
        alertDialog.show();
    }

    public interface CallBack {
        void onOk();

        void onCancel();
    }
}
