/*
 * Full-screen customer-contact dialog built entirely in its constructor. It sets the layout, binds
 * three views through ButterKnife, and attaches handlers that close the dialog, dial a fixed
 * number, or copy a fixed account name to the clipboard and show a toast.
 */
package com.velrodex.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;

public class CustomerDialog extends android.app.Dialog {

    @BindView(R.id.iv_cancel)
    ImageView tvCancel;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.iv_call)
    ImageView ivCall;

    public CustomerDialog(final Context context) {
        super(context);
        setContentView(R.layout.customer_dialog);
        // Binding must come after setContentView, because the binder searches the window's decor
        // view for these ids.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the dialog to be built with an Activity context; any other
                // context type fails when the call icon is tapped.
                AppUtils.callPhone("10000000000", (Activity) context);
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextUtils.copy(context, "support_account");
                ToastUtil.getInstance().show("已复制");
            }
        });

    }

}
