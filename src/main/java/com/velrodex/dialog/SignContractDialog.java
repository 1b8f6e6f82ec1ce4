/*
 * Full-screen dialog with a transparent window. It closes through iv_close, and the caller
 * supplies what a tap on tv_sign2 does.
 */
package com.velrodex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodex.R;

public class SignContractDialog extends Dialog {

    TextView tvSign;

    public SignContractDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.sign_contract_dialog);
        // The transparent background and MATCH_PARENT size let the layout draw its own card over
        // the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignContractDialog.this.dismiss();
            }
        });
        tvSign = (TextView) findViewById(R.id.tv_sign2);
    }

    /**
     * Replaces any earlier listener; the dialog does not dismiss itself when tv_sign2 is tapped.
     */
    public void setListener(View.OnClickListener l) {
        tvSign.setOnClickListener(l);
    }
}
