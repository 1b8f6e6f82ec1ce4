/*
 * Combines a password EditText with a clear button and a show/hide toggle, inflated from a layout
 * into this LinearLayout. A text watcher shows the clear icon whenever there is text and passes
 * every change to Callback. A focus listener shows the icon on focus and hides it on blur, so
 * whichever event came last decides. onClick empties the field or switches between masked and
 * plain display, swapping the toggle icon to match.
 */
package com.velrodex.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrodex.R;

public class PasswordEditText extends LinearLayout implements View.OnClickListener {
    EditText passwordView;
    ImageView ivClear;


    Context context;
    ImageView ivSwitch;
    /**
     * True while plain text is shown; it starts false, so the first tap reveals the text.
     */
    boolean isChecked;

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onTextChanged(CharSequence s);
    }

    public PasswordEditText(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.password_view, this);
        passwordView = findViewById(R.id.et_password);
        passwordView.addTextChangedListener(textWatcher);
        ivClear = findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);
        passwordView.setOnFocusChangeListener(focusChangeListener);
        ivSwitch = findViewById(R.id.iv_switch_pwd);
        ivSwitch.setOnClickListener(this);
    }

    View.OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean isChange) {
            // Focusing an empty field still shows the clear icon; it is hidden only when focus is
            // lost or the text becomes empty.
            if (isChange) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
        }
    };

    public String getInputText() {
        return passwordView.getText().toString();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Null or empty text hides the clear icon.
            if (s != null && s.toString().length() > 0) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
            if (callback != null) {
                callback.onTextChanged(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires the text watcher, which hides the clear icon and
                // reports "" to the callback.
                passwordView.setText("");
                break;
            case R.id.iv_switch_pwd:
                if (isChecked) {
                    passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isChecked = false;
                    ivSwitch.setImageResource(R.drawable.not_see);
                } else {
                    // HideReturnsTransformationMethod shows the characters as typed, undoing the
                    // password mask.
                    passwordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isChecked = true;
                    ivSwitch.setImageResource(R.drawable.see);
                }
                break;
        }
    }

    public void setText(String content) {
        this.passwordView.setText(content);
    }

    public void setFilters(InputFilter[] filters) {
        // Replaces the EditText's whole filter array, including any length limit set in the
        // layout.
        passwordView.setFilters(filters);
    }

    public void sethint(String hint) {
        passwordView.setHint(hint);
    }

}
