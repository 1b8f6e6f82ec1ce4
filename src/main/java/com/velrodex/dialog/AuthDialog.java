/*
 * Collects a real name and an ID-card number and submits them through UserController.realName for
 * userId. The name field is prefilled from the cached user when one is stored. The scan button
 * starts the OCR library's ID-card scanner on activity. The caller must set activity and userId
 * before any button is tapped, because the scan, the submit and the later user refresh all use
 * them.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrodex.R;
import com.velrodex.activity.AuthenticationActivity;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.msd.ocr.idcard.LibraryInitOCR;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Real-name form shown before applying when the user has no identity code. It submits like
 * AuthenticationActivity; the ID-card scan result comes back to activity's onActivityResult
 * (request code 1), which passes the number to setIndentity.
 */
public class AuthDialog extends android.app.Dialog {

    public AppCompatActivity activity;
    public String userId;
    EditText etName;
    EditText etIdentity;
    TextView tvOk;
    UserController userController = new UserController();

    public AuthDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_auth);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        etName = findViewById(R.id.et_auth_name);
        etIdentity = findViewById(R.id.et_auth_identity);
        tvOk = findViewById(R.id.tv_auth_ok);
        // The name is read once at construction, so a name cached later is not picked up; an empty
        // name leaves the field blank.
        String name = AppUtils.getUser(context).getName();
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
        findViewById(R.id.tv_auth_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_auth_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The library is initialised on every scan tap, just before startScan, using the
                // host activity.
                LibraryInitOCR.initOCR(activity);
                Bundle bundle = new Bundle();
                bundle.putBoolean("saveImage", false);
                // The host's onActivityResult matches this request code to recognise the scan
                // result.
                bundle.putInt("requestCode", AuthenticationActivity.SCAN_IDCARD_REQUEST);
                bundle.putInt("type", 0);
                LibraryInitOCR.startScan(activity, bundle);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                String identity = etIdentity.getText().toString();
                // Only emptiness is checked here, so the ID number's format is left to the
                // server's reply.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.getInstance().show("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(identity)) {
                    ToastUtil.getInstance().show("请填写身份证号");
                    return;
                }
                // Disabled until the request fails, so a second tap cannot submit twice.
                tvOk.setEnabled(false);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("identityCode", identity);
                    jsonObject.put("name", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The shared callback re-enables OK only on error; on success the dialog closes
                // instead.
                userController.realName(jsonObject, userId, activity, callback);
            }
        });
    }

    /**
     * The host calls this with the scanned number, and it overwrites whatever was typed.
     */
    public void setIndentity(String identity) {
        etIdentity.setText(identity);
    }

    /**
     * On success the cached user is refreshed, so the next apply tap finds the identity code.
     */
    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String message) {
            ToastUtil.getInstance().show(message);
            // A null callback means the refresh result is not reported back to this dialog, which
            // is already closing.
            userController.getUserInfo(userId, activity, null);
            dismiss();
        }

        @Override
        public void onError(String message) {
            ToastUtil.getInstance().show(message);
            tvOk.setEnabled(true);
        }
    };
}
