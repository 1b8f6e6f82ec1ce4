/*
 * Builds the app's own confirmation dialog from the dialog_alert layout. Builder collects the
 * title, message, button texts and listeners. create then makes a new AlertDialog, fills its views
 * and wires the buttons, and each create call yields a fresh dialog. A listener receives the
 * dialog itself with BUTTON_POSITIVE or BUTTON_NEGATIVE and must dismiss it itself; only a button
 * with no listener closes the dialog automatically.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.utils.TextUtils;

/**
 * The app's confirm dialog: optional title, a message and one or two buttons. action is a free tag
 * that a shared button listener reads to know what this dialog was opened for.
 */
public class AlertDialog extends android.app.Dialog {

    /**
     * The Builder never sets this, so it stays null until a caller assigns it on the created
     * dialog.
     */
    public String action;

    public AlertDialog(Context context) {
        super(context);
        // This must run before setContentView, because requesting a window feature after content
        // has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        Context context;
        String title;
        String message;
        String positiveText;
        String negativeText;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        boolean onlyPositive;
        /**
         * This is the positive text colour used when setPositionColorId is never called.
         */
        int positionColorId = R.color.blue_color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * true hides the negative button, leaving a single acknowledge button.
         */
        public Builder setOnlyPositiveButton(boolean onlyPositive) {
            this.onlyPositive = onlyPositive;
            return this;
        }

        /**
         * Colour resource of the positive button text.
         */
        public Builder setPositionColorId(int colorRes) {
            positionColorId = colorRes;
            return this;
        }

        /**
         * A button without a listener just closes the dialog.
         */
        public AlertDialog create() {
            final AlertDialog dialog = new AlertDialog(context);
            TextView tvTitle = dialog.findViewById(R.id.tv_alert_title);
            TextView tvMessage = dialog.findViewById(R.id.tv_alert_message);
            TextView tvPositive = dialog.findViewById(R.id.tv_alert_positive);
            TextView tvNegative = dialog.findViewById(R.id.tv_alert_negative);
            // A null title and an empty title both hide the title view, so the message moves to
            // the top.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
            tvMessage.setText(message);
            // With no positive text, the label defined in the layout stays.
            if (positiveText != null) {
                tvPositive.setText(positiveText);
            }
            // The id must be a colour resource, or the lookup throws Resources.NotFoundException.
            tvPositive.setTextColor(context.getResources().getColor(positionColorId));
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener replaces the default close, so the listener decides whether the
                    // dialog goes away.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The divider is hidden as well, so a lone positive button shows no stray separator
            // line.
            if (onlyPositive) {
                tvNegative.setVisibility(View.GONE);
                dialog.findViewById(R.id.view_alert_divider).setVisibility(View.GONE);
            } else {
                if (negativeText != null) {
                    tvNegative.setText(negativeText);
                }
                tvNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            return dialog;
        }
    }
}
