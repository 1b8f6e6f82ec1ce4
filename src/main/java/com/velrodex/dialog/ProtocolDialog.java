/*
 * Builds a modal consent dialog. It shows a fixed notice with two tappable links in blue, drawn
 * without underlines, and lets the host react to accept or decline. The constructor does all the
 * setup: it inflates the layout, binds views with ButterKnife, caps the scroll area for large
 * system font scales, creates the AlertDialog and styles the notice. Callers set a CallBack and
 * optional content, then call showDialog. The ok and cancel buttons notify the CallBack before
 * dismissing, while the tv_bt view only dismisses.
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

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.config.Config;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.ScreenUtil;

public class ProtocolDialog {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_root_content)
    LinearLayout rootView;

    @BindView(R.id.netstedcrollview)
    NestedScrollView nestedScrollView;

    /**
     * When null, taps on ok or cancel only dismiss the dialog and nothing is notified.
     */
    CallBack callBack;
    private Context context;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    private android.app.AlertDialog alertDialog;

    /**
     * System font scale read once at construction; any value above 1.0 triggers the fixed scroll
     * height below.
     */
    float fontSize;

    public ProtocolDialog(final Context context) {
        this.context = context;
        Configuration configuration = new Configuration();
        //读取用户自己设置字体大小的配置
        configuration.updateFrom(context.getResources().getConfiguration());
        //缩放比例
        fontSize = configuration.fontScale;

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_protocol, null);
        // Binding must happen before any bound field is touched; until then tvDesc,
        // nestedScrollView and the rest are null.
        ButterKnife.bind(this, view);

        // For example, a font scale of 1.15 pins the scroll view to 500dp so the larger text
        // scrolls inside it; at exactly 1.0 the inflated height is kept. The cast requires the
        // scroll view's parent to be a LinearLayout.
        if (fontSize > 1.0f) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) nestedScrollView.getLayoutParams(); //取nestedScrollView当前的布局参数
            linearParams.height = ScreenUtil.dp2px(500);// 高度强制设成500dp
            nestedScrollView.setLayoutParams(linearParams); //使设置好的布局参数应用到nestedScrollView上
        }

        builder.setView(view);
        alertDialog = builder.create();
        // Taps outside the dialog do not close it.
        alertDialog.setCanceledOnTouchOutside(false);
        // The span ranges below are character offsets into this literal with an exclusive end, so
        // any edit to the text means recomputing 37–46 and 47–56.
        SpannableStringBuilder ssb = new SpannableStringBuilder("为更好保护您的权益以及履行监管要求，在使用我们的产品和服务前，请您认真阅读《示范站隐私政策》和《示范站用户协议》。当你点击“同意”按钮，即表示您已阅读、理解并同意该条款，该条款内容将构成对您具有法律约束力的文件。");
//隐私政策（文字颜色为蓝色）
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_color)), 37, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用户协议（文字颜色为蓝色）
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_color)), 47, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 点击事件
        ClickableSpan click_span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppUtils.jumpToSecondPage(context, Config.PRIVACY_POLICY, "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去除下划线
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan click_span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppUtils.jumpToSecondPage(context, Config.USER_AGREEMENT, "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去除下划线
                ds.setUnderlineText(false);
            }
        };

        // The clickable ranges match the colour ranges exactly, so only the coloured text reacts
        // to taps.
        ssb.setSpan(click_span, 37, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(click_span2, 47, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.setText(ssb);

        // This listener only dismisses; the CallBack is not notified for tv_bt.
        view.findViewById(R.id.tv_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });


    }


    public void setContent(String content) {
        tvMsg.setText(content);
    }


    /**
     * ButterKnife binds this method to both buttons; any id other than btn_ok is treated as
     * cancel.
     */
    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    void click(View v) {
        if (callBack != null) {
            if (v.getId() == R.id.btn_ok)
                callBack.onOk();
            else
                callBack.onCancel();
        }

        // Dismiss runs after the callback returns, and also when no callback is set.
        alertDialog.dismiss();
    }

    public void setIocnVisibility(int visibility) {
    }

    public void setTitle(String content) {
    }

    /**
     * A null listener keeps any dismiss listener set earlier instead of clearing it.
     */
    public void showDialog(DialogInterface.OnDismissListener onDismissListener) {
        if (onDismissListener != null)
            alertDialog.setOnDismissListener(onDismissListener);

        alertDialog.show();
    }

    public interface CallBack {
        void onOk();

        void onCancel();
    }
}
