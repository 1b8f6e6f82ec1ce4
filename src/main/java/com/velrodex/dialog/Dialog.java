/*
 * Base wrapper around an AlertDialog. The constructor inflates the subclass layout from
 * getlayoutId and hands it to initView, and showDialog shows the dialog with a dismiss listener.
 */
package com.velrodex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Dialog {


    Context context;

    public Dialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(getlayoutId(), null);
        builder.setView(v);
        this.context = context;
        alertDialog = builder.create();
        // initView runs inside this constructor, before any subclass field initializers or
        // constructor body.
        initView(v);
    }

    public void showDialog(DialogInterface.OnDismissListener listener) {
        alertDialog.setOnDismissListener(listener);
        alertDialog.show();
    }

    public abstract void initView(View view);

    public AlertDialog alertDialog;

    public abstract int getlayoutId();
}
