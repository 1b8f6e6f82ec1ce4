/*
 * A full-screen text-entry dialog that passes what the user typed to a Callback when tv_bt is
 * pressed, then closes. Views are bound in onCreate, which runs on the first show, so setHint,
 * setSubTitle and setMaxLength only take effect when called after showDialog or show.
 */
package com.velrodex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;

public class InputDialog extends Dialog {

    Callback callback;

    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_bt)
    TextView tvOk;
    @BindView(R.id.tv_sub_title22)
    TextView tvSubTitle;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public InputDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_dialog);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setPadding(0,0,0,0);


        findViewById(R.id.iv_close2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Moves the window's horizontal offset to 0. onWindowAttributesChanged then hands the changed
     * attributes to the window manager once the dialog is showing.
     */
    public void useOffer(){
        WindowManager.LayoutParams p=getWindow().getAttributes();
        p.x=0;
        onWindowAttributesChanged(p);
    }


    /**
     * Reached through the debounced listener installed at bind time. The text is passed untrimmed,
     * and the dialog closes whether or not a callback is set.
     */
    @OnClick(R.id.tv_bt)
    public void onViewClick(View view) {
        if (callback != null) {
            String text = etReason.getText().toString();
            callback.sure(text);
        }
        dismiss();
    }

    public void setHint(String hint) {
        etReason.setHint(hint);
    }

    public void setSubTitle(String title){
        tvSubTitle.setText(title);
    }


    /**
     * Replaces every filter already on the field with this single length limit.
     */
    public void setMaxLength(int maxLength){
        InputFilter.LengthFilter lengthFilter=new InputFilter.LengthFilter(maxLength);
        etReason.setFilters(new InputFilter[]{lengthFilter});
    }

    public void showDialog(Object o){

        show();
    }

    public interface Callback {
        public void sure(String reason);
    }
}
