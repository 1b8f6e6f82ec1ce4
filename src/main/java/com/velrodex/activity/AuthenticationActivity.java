/*
 * Runs the real-name verification screen. setView fills the name and ID-number fields from the
 * stored user and locks any value already known. A stored ID number also turns the form read-only
 * by hiding the submit button, the warning and the scan icon. Tapping submit checks that both
 * fields are filled, blocks repeat taps with isExecute and sends them through
 * UserController.realName. The activity closes on success, while an error shows the message and
 * re-arms the button. Tapping the photo icon starts an ID-card OCR scan, and onActivityResult
 * copies the scanned number into the ID field.
 */
package com.velrodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.msd.ocr.idcard.LibraryInitOCR;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationActivity extends BaseActivity {
    /**
     * Request code put into the scan bundle and checked again in onActivityResult, so both places
     * must use this same value.
     */
    public static final int SCAN_IDCARD_REQUEST = 1;
    @BindView(R.id.tv_ok)
    View okView;
    @BindView(R.id.tv_msg_warn)
    View msgWarnView;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvTitle is inherited from BaseActivity and is only touched after super.onCreate has
        // returned.
        tvTitle.setText("实名认证");
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        if (TextUtils.isEmpty(getUserBean().getName())) {
            etName.setHint("请输入身份证姓名");
        } else {
            etName.setText(getUserBean().getName());
            etName.setFocusable(false);
        }
        // With an ID number on record the submit path is closed. The ID field then gets a 15 dp
        // right margin through its params, and the cast assumes the field's parent is a
        // LinearLayout.
        if (TextUtils.isEmpty(getUserBean().getIdentityCode())) {
            etIdentity.setHint("请输入18位身份证号码");
        } else {
            etIdentity.setText(getUserBean().getIdentityCode());
            disableView(okView);
            okView.setVisibility(View.GONE);
            msgWarnView.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) etIdentity.getLayoutParams();
            layoutParams.rightMargin = ScreenUtil.dp2px(15);
            etIdentity.setLayoutParams(layoutParams);
            etIdentity.setFocusable(false);
        }
    }


    @OnClick({R.id.iv_photo, R.id.tv_ok})
    void click(View v) {
        if (v.getId() == R.id.tv_ok) {
            String name = etName.getText().toString();
            final String identity = etIdentity.getText().toString();
            if (TextUtils.isEmpty(name)) {
                showToast("请填写姓名");
                return;
            }
            if (TextUtils.isEmpty(identity)) {
                showToast("请填写身份证号");
                return;
            }

            // isExecute blocks a second request while one is pending. Only onError clears it,
            // because onSuccess finishes the activity.
            if (isExecute)
                return;

            isExecute = true;
            disableView(v);

            UserController userController = new UserController();
            JSONObject jsonObject = new JSONObject();
            // The talentId from shared preferences goes as a separate argument, not inside the
            // JSON body.
            String id = UserSharedPreferencesUtil.getString(activity, "talentId");
            try {
                jsonObject.put("identityCode", identity);
                jsonObject.put("name", name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userController.realName(jsonObject, id, activity, callback);
        } else {
            // OCR is initialised on every tap before scanning. The bundle asks for no saved image
            // and carries SCAN_IDCARD_REQUEST, so the result comes back to onActivityResult.
            LibraryInitOCR.initOCR(this);
            Bundle bundle = new Bundle();
            bundle.putBoolean("saveImage", false);
            bundle.putInt("requestCode", SCAN_IDCARD_REQUEST);
            bundle.putInt("type", 0);
            LibraryInitOCR.startScan(activity, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK. The "OCRResult" extra is parsed as JSON, and optString
        // gives an empty string when "num" is absent. Malformed JSON is only logged, leaving the
        // field unchanged.
        if (resultCode == -1 && requestCode == SCAN_IDCARD_REQUEST) {
            String result = data.getStringExtra("OCRResult");
            try {
                JSONObject obj = new JSONObject(result);
                etIdentity.setText(obj.optString("num"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shared by every submit. The success text is shown as a toast before the screen closes.
     */
    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String bean) {
            showToast(bean);
            finish();
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
            isExecute = false;
            enableView(okView);
        }
    };
}
