/*
 * Asks the user for an expected arrival date after signing up and sends it to the server. The
 * constructor wires three taps. Cancel closes the dialog. The date label opens a picker limited to
 * today or later. OK packs jobApplyId and estimateEntryTime into JSON for
 * PositionController.applyUpdate. The caller must set jobApplyId and activity before OK is tapped.
 * The shared callback toasts the server message and closes the dialog only on success, so a failed
 * send leaves it open for another try.
 */
package com.velrodex.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrodex.R;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.ToastUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shown after a successful sign-up: asks when the user can arrive for the interview and sends it
 * with apply/update for jobApplyId. An empty estimateEntryTime means "随时到岗".
 */
public class ApplyDialog extends android.app.Dialog {

    /**
     * This is passed to applyUpdate with the request and stays null until the caller assigns it.
     */
    public AppCompatActivity activity;
    public String jobApplyId;
    TextView tvDate;
    /**
     * Epoch milliseconds of the chosen day as text, empty for "随时到岗".
     */
    String estimateEntryTime = "";

    public ApplyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_apply);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvDate = findViewById(R.id.tv_apply_date);
        findViewById(R.id.tv_apply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog picker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar day = Calendar.getInstance();
                        // clear drops the current time of day, so the stored value is local
                        // midnight of the chosen date. The picker's month is 0-based like
                        // Calendar's, so it passes straight through: picking 5 March stores that
                        // day's 00:00 in milliseconds.
                        day.clear();
                        day.set(year, month, dayOfMonth);
                        // Picking a day replaces the empty default, and nothing in this dialog
                        // sets the value back to empty afterwards.
                        estimateEntryTime = day.getTimeInMillis() + "";
                        tvDate.setText(DateUtils.formatDate(day.getTimeInMillis(), "yyyy年MM月dd日"));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is the current moment, so past days are disabled while today stays
                // selectable.
                picker.getDatePicker().setMinDate(calendar.getTimeInMillis());
                picker.show();
            }
        });
        findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object = new JSONObject();
                try {
                    object.put("jobApplyId", jobApplyId);
                    object.put("estimateEntryTime", estimateEntryTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new PositionController().applyUpdate(object, callback, activity);
            }
        });
    }

    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String message) {
            ToastUtil.getInstance().show(message);
            dismiss();
        }

        @Override
        public void onError(String message) {
            ToastUtil.getInstance().show(message);
        }
    };
}
