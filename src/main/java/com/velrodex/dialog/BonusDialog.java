/*
 * Builds the bonus explanation dialog on the app's Dialog base. getlayoutId supplies the layout,
 * and initView wires its single button to dismiss alertDialog, the inherited window field.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.view.View;

import com.velrodex.R;

/**
 * Explains the recommendation bonus shown on the wallet's 奖金 tab.
 */
public class BonusDialog extends Dialog {

    public BonusDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_bonus_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getlayoutId() {
        return R.layout.dialog_bonus;
    }
}
