/*
 * Shows an update prompt that fills the screen, lists release notes as separate lines, and can
 * switch to a download progress row fed by VersionEvent messages from the default EventBus. The
 * constructor registers for those events, and the overridden dismiss unregisters them and only
 * hides the window. Callers set the title, message, force flag and confirm button, then call
 * showProgress when the download starts. A tap on the root layout hides the dialog unless the
 * force flag is set.
 */
package com.velrodex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.eventbean.VersionEvent;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.ProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VersionUpdateDialog extends Dialog {

    TextView tvVersion, btnConfirm, textTitle;
    LinearLayout llContent, llProgress;
    ProgressView progressbar;
    TextView tvCurrent, tvTotal;
    Context context;
    Activity activity;
    /**
     * When true, taps on the root layout leave the dialog open.
     */
    boolean isForce;
    ScrollView scrollView;

    public VersionUpdateDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_version_update);
        this.context = context;
        activity = context;
        /**设置全屏*/
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The transparent background and match-parent size let the root layout cover the whole
        // screen, so taps outside the content reach fl_root.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each registration is undone in dismiss, so the dialog receives VersionEvent only while
        // it is active.
        EventBus.getDefault().register(this);

        textTitle = findViewById(R.id.text_title);
        tvVersion = findViewById(R.id.tv_version);
        llContent = findViewById(R.id.ll_content);

        btnConfirm = findViewById(R.id.btn_confirm);
        progressbar = findViewById(R.id.progressbar);
        tvCurrent = findViewById(R.id.tv_current);
        tvTotal = findViewById(R.id.tv_total);
        llProgress = findViewById(R.id.ll_progress);


        /**点击dialog取消*/
        scrollView = findViewById(R.id.scrollView);
        // These inner views share the listener but are not handled in its switch, so they swallow
        // taps and only taps on bare fl_root reach the hide branch.
        scrollView.setOnClickListener(clickListener);

        findViewById(R.id.iv_update).setOnClickListener(clickListener);
        findViewById(R.id.fl_root).setOnClickListener(clickListener);
        findViewById(R.id.ll_top).setOnClickListener(clickListener);
        llProgress.setOnClickListener(clickListener);

    }

    /**
     * 填写更新的内容
     *
     * @param content
     */
    public void setMessage(String content) {
        if (TextUtils.isEmpty(content)) return;
        // Splits on an ASCII semicolon first and falls back to a full-width one, so "a；b" gives
        // ["a", "b"].
        String[] split = content.split(";");
        if (split.length <= 1)
            split = content.split("；");


        // More than seven items or over 200 characters caps the scroll view at 200dp so long notes
        // scroll; the cast requires its parent to be a LinearLayout.
        if (split.length > 7 || content.length() > 200) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(200F);
            scrollView.setLayoutParams(layoutParams);
        }
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.version_update_content_style, null);
            textView.setText(s + "；");
            if (i == split.length - 1) {
                // The last item ends with a single full stop instead of a semicolon, so ["a",
                // "b。"] shows "a；" and "b。".
                textView.setText(s.replace("。", "") + "。");
            }
            llContent.addView(textView);
        }
    }


    /**
     * 标题名称
     *
     * @param title
     */
    public void setTitle(String title) {
        if (title != null)
            textTitle.setText(title);
    }

    /**
     * 是否强制更新
     *
     * @param isForce
     */
    public void setForceUpdate(boolean isForce) {
        this.isForce = isForce;
    }

    /**
     * 确定更新按钮的名称
     *
     * @param text
     * @param onClickListener
     */
    public void setNegativeButton(String text, View.OnClickListener onClickListener) {
        btnConfirm.setText(text);
        // A null listener keeps whatever click handler the button already has.
        if (onClickListener != null)
            btnConfirm.setOnClickListener(onClickListener);
    }

    @Override
    public void dismiss() {
        // Hiding instead of calling super.dismiss keeps the dialog attached, so show can be called
        // again without rebuilding the views.
        EventBus.getDefault().unregister(this);
        hide();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //非强制升级 点击取消
                case R.id.fl_root:
                    if (!isForce) hide();
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VersionEvent event) {
        progressbar.setProgress(event.progress);
        // The progress value is shown directly as a percentage, so 42 displays "42%".
        tvCurrent.setText(event.progress + "%");
        // A value of exactly 100 counts as finished and closes the dialog.
        if (event.progress == 100) {
            EventBus.getDefault().unregister(this);
            dismiss();
        }
    }

    public void showProgress() {
        // Swaps the confirm button for the progress row so it cannot be pressed again while the
        // download runs.
        btnConfirm.setVisibility(View.GONE);
        llProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing on detach stops the dialog from receiving events after its window is gone.
        if (isShowing()) dismiss();
    }
}
