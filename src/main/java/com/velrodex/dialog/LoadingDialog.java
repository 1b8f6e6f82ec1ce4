/*
 * Shows a modal loading view in the loading_dialog style, whose message callers can replace
 * through setText.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrodex.R;

public class LoadingDialog extends android.app.Dialog {
    /**
     * Field initializers run after the super constructor returns, so getContext() already works
     * here and the view exists before setContentView.
     */
    private View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
    private TextView tvLoading = view.findViewById(R.id.tv_loading);

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(view);
    }

    public void setText(String text) {
        tvLoading.setText(text);
    }
}
