/*
 * A label-input dialog that returns trimmed text through Callback.onSure and manages the soft
 * keyboard itself. showDialog shows the dialog, whose onCreate binds the views, then focuses the
 * field and raises the keyboard after a short delay. Both the OK and the close button hide the
 * keyboard before dismissing. setMaxLength installs the length limit together with the emoji
 * filter, so emoji are blocked only once it has been called.
 */
package com.velrodex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.utils.ToastUtil;

import java.util.regex.Pattern;

public class LabelDialog extends Dialog {

    /**
     * Holds the last confirmed text after trimming.
     */
    public String label;

    Callback callback;

    @BindView(R.id.et_label66)
    EditText etLabel;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @BindView(R.id.tv_sub_title22)
    TextView tvSubTitle;

    public LabelDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_label);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setPadding(0,0,0,0);


        findViewById(R.id.iv_close2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintKbTwo();
                dismiss();
            }
        });

    }

    @OnClick(R.id.tv_bt)
    void okClick(View view) {
        // Surrounding whitespace is removed, so typing "  A1 " yields "A1", and a field holding
        // only spaces yields an empty string.
        label = etLabel.getText().toString().trim();
        if (callback != null) {
            callback.onSure(label);
        }
        hintKbTwo();
        dismiss();
    }

    public void showDialog() {
        show();
        showInput();
    }

    public void setHint(String hint) {
        etLabel.setHint(hint);
    }

    public void setText(String text){
        etLabel.setText(text);
    }


    public void setInputType(int type){
        etLabel.setInputType(type);
    }

    public void setMaxLength(int maxLength){
        InputFilter.LengthFilter lengthFilter=new InputFilter.LengthFilter(maxLength);
        etLabel.setFilters(new InputFilter[]{lengthFilter,emojiFilter});
    }

    // Rejects input containing emoji or symbol characters
    InputFilter emojiFilter=new InputFilter() {
        // Matches two surrogate-pair ranges in the supplementary planes plus U+2600 to U+27FF in
        // the basic plane.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
            // The whole inserted text is tested, not only the part between the given offsets.
            // Returning an empty string drops the entire insertion, while null accepts it
            // unchanged.
            if(emoji.matcher(source).find()){
              ToastUtil.getInstance().show("不支持输入表情");
              return "";
            }
            return null;
        }
    };

    public void setLabelTitle(String str) {
        tvSubTitle.setText(str);
    }

    public void showInput(){
        etLabel.requestFocus();
        // imm is assigned only here, so hintKbTwo does nothing unless showInput has run.
        imm = ContextCompat.getSystemService(getContext(), InputMethodManager.class);
        // The keyboard request waits 500 ms after focusing, instead of firing as the dialog window
        // appears.
        etLabel.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(etLabel, InputMethodManager.SHOW_FORCED);
            }
        }, 500);
    }

    InputMethodManager imm;

    private void hintKbTwo() {
        // The keyboard is hidden only when the input method is active and the field is bound,
        // which covers a close before onCreate has run.
        if (imm != null && imm.isActive()) {
            if (etLabel != null) {
                imm.hideSoftInputFromWindow(etLabel.getWindowToken(), 0);
            }
        }
    }



    public interface Callback {
        public void onSure(String str);
    }
}
