/*
 * Supplies layout_notice to the package's base Dialog. A tap on tv_notice calls
 * NotifacitonPermission.open with the dialog's context and then dismisses alertDialog, so the
 * dialog closes after each such tap.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.view.View;

import com.velrodex.R;
import com.velrodex.utils.NotifacitonPermission;

public class NoticeDialog extends Dialog {
    NotifacitonPermission permission = new NotifacitonPermission();

    public NoticeDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permission.open(context);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public int getlayoutId() {
        return R.layout.layout_notice;
    }
}
