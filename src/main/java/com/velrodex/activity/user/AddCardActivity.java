/*
 * Collects a bank card number and card type and saves them through UserController.bankSave.
 * setView reads the optional "bankType" extra, picks the layout and binds the views, and the rest
 * of onCreate relies on those views being bound. Without the extra, the type label comes from the
 * typed number, from CardTypeActivity (request 45) or from a scan (request SCAN_BANKCARD_REQUEST).
 * With the extra, the type is fixed and commit rejects a number whose bank does not match it. The
 * number's text watcher and onActivityResult both update the label and apply the same rule for
 * enabling the OK button.
 */
package com.velrodex.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.BankBean;
import com.velrodex.bean.CardTypeBean;
import com.velrodex.config.BankCardInfoBean;
import com.velrodex.config.BankTypeContants;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.BankCardTextWatcher;
import com.velrodex.utils.TextUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardActivity extends BaseActivity {

    /**
     * Request code for ScanBankCardActivity; onActivityResult treats every result whose code is
     * not 45 as a scan result.
     */
    public static final int SCAN_BANKCARD_REQUEST = 3;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_ok2)
    TextView tvSure;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.ll_select_card)
    View selectCardView;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    UserController controller = new UserController();
    BankCardInfoBean bankCardInfoBean;
    /**
     * -1 means no type is required; otherwise this holds the "bankType" extra, which fixes the
     * label and is checked against the number on commit.
     */
    int needBankType = -1;
    /**
     * Length the field text must reach before a bank lookup runs or OK is enabled; it is compared
     * with the text as shown, before commit strips spaces.
     */
    int cardLen = 19;
    /**
     * True while the card type label was filled in from the typed card number.
     */
    boolean typeFromNumber = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OK starts disabled and pale; only the enable rule below turns it on.
        tvSure.setClickable(false);
        tvSure.setBackgroundColor(getResources().getColor(R.color.dan_blue));
        setTitle("银行卡");
        bankCardInfoBean = new BankCardInfoBean();
        BankCardTextWatcher.TextChangedCall call = new BankCardTextWatcher.TextChangedCall() {
            @Override
            public void onTextChanged() {
                String cardNo = etCardNo.getText().toString();
                // The bank is looked up from the name bankCardInfoBean gives for the full number,
                // and in fixed-type mode the label is never overwritten here.
                if (!TextUtils.isEmpty(cardNo) && cardNo.length() >= cardLen) {
                    bankCardInfoBean.setTotalBankcode(cardNo);
                    BankBean bankBean = BankTypeContants.getType(bankCardInfoBean.getBankName());
                    // An unrecognised bank leaves the current label unchanged.
                    if (bankBean != null && needBankType == -1) {
                        tvCardType.setText(bankBean.name);
                        tvCardType.setTag(bankBean.cardType);
                        tvCardType.setTextColor(getResources().getColor(R.color.color_33));
                        TextUtils.setDrawbleLeft(tvCardType, bankBean.icon);
                        typeFromNumber = true;
                    }
                } else {
                    // When the number is too short or empty, free mode clears the label only if it
                    // was filled from the number, so a type picked from the list survives; fixed
                    // mode resets the red error styling that commit sets.
                    if (needBankType == -1) {
                        if (typeFromNumber) {
                            tvCardType.setText("");
                            tvCardType.setTag("");
                            TextUtils.setDrawbleLeft(tvCardType, -1);
                            typeFromNumber = false;
                        }
                    } else {
                        llInput.setBackgroundResource(R.drawable.shape_black_card);
                        tvError.setVisibility(View.INVISIBLE);
                    }
                }
                // The enable rule runs after the label above is set. The same rule appears in
                // onActivityResult, so a change to it must be made in both places.
                if (TextUtils.isEmpty(tvCardType.getText().toString()) || TextUtils.isEmpty(cardNo) || cardNo.length() < cardLen) {
                    tvSure.setClickable(false);
                    tvSure.setBackgroundColor(getResources().getColor(R.color.dan_blue));
                } else {
                    tvSure.setBackgroundColor(getResources().getColor(R.color.blue_color));
                    tvSure.setClickable(true);
                }
                if (!TextUtils.isEmpty(etCardNo))
                    ivClear.setVisibility(View.VISIBLE);
                else
                    ivClear.setVisibility(View.INVISIBLE);
            }
        };
        BankCardTextWatcher.bind(etCardNo).setTextChangedCall(call);
        // In fixed-type mode the label, tag and icon come from the required type, and the selector
        // row is made unclickable so the type cannot be changed.
        if (needBankType != -1) {
            BankBean bankBean = BankTypeContants.getBank(needBankType);
            tvCardType.setText(bankBean.name);
            tvCardType.setTextColor(getResources().getColor(R.color.color_33));
            tvCardType.setTag(needBankType);
            TextUtils.setDrawbleLeft(tvCardType, bankBean.icon);
            selectCardView.setClickable(false);
        }
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCardNo.setText("");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void setView() {
        // The extra decides both the mode and which layout is inflated; onCreate later reads
        // needBankType to set up fixed-type mode.
        needBankType = getIntent().getIntExtra("bankType", -1);
        if (needBankType != -1) {
            setContentView(R.layout.activity_add_card);
        } else
            setContentView(R.layout.activity_add_card2);
        ButterKnife.bind(this);
        // Asks for camera and storage runtime permissions at startup; the outcome is not checked
        // here.
        AndPermission.with(this).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE).start();
    }

    @OnClick({R.id.tv_ok2, R.id.ll_select_card, R.id.iv_distinguish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_ok2:
                commit();
                break;
            case R.id.ll_select_card:
                // 45 is the request code that onActivityResult matches for a picked card type.
                redirectActivityResult(new Intent(activity, CardTypeActivity.class), 45);
                break;
            case R.id.iv_distinguish:
                startActivityForResult(new Intent(activity, ScanBankCardActivity.class), SCAN_BANKCARD_REQUEST);
                break;
        }
    }

    /**
     * On success the server message is shown and the screen closes; on error only the message is
     * shown and the input stays.
     */
    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String s) {
            showToast(s);
            finish();
        }

        @Override
        public void onError(String s) {
            showToast(s);
        }
    };

    public void commit() {
        String cardNo = etCardNo.getText().toString().trim();
        // The type sent is whatever tag the last update of the label left on it.
        String bankType = TextUtils.getTagValue(tvCardType);
        // Spaces are removed so the number is checked and sent as one unbroken string.
        cardNo = cardNo.replace(" ", "");
        // In fixed-type mode the bank is worked out again from the cleaned number, and its card
        // type must equal needBankType.
        if (needBankType != -1) {
            bankCardInfoBean.setTotalBankcode(cardNo);
            BankBean bankBean = BankTypeContants.getType(bankCardInfoBean.getBankName());
            // A mismatch shows the error and nothing is sent.
            if (bankBean == null || needBankType != bankBean.cardType) {
                llInput.setBackgroundResource(R.drawable.shape_red);
                tvError.setText("请上传" + BankTypeContants.getBank(needBankType).name);
                tvError.setVisibility(View.VISIBLE);
                return;
            }
        }

        // A JSONException is only printed; the request is still sent.
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("bankType", bankType);
            requestObject.put("cardNumber", cardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller.bankSave(requestObject, activity, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored entirely, including the button state.
        if (data != null) {
            if (requestCode == 45) {
                CardTypeBean bean = (CardTypeBean) data.getSerializableExtra("cardType");
                // A type picked from the list is marked as not coming from the number, so
                // shortening the number will not clear it.
                typeFromNumber = false;
                tvCardType.setText(bean.name);
                tvCardType.setTag(bean.type);
                tvCardType.setTextColor(getResources().getColor(R.color.color_33));

                TextUtils.setDrawbleLeft(tvCardType, bean.imgId);
            } else {
                String bankName = data.getStringExtra("bankName");
                // The scanned bank name is shown even when it is not recognised; in that case the
                // tag, colour and number field keep their old values and a dialog asks for a card
                // of the right type.
                tvCardType.setText(bankName);
                BankBean bankBean = BankTypeContants.getType(bankName);
                if (bankBean != null) {
                    tvCardType.setTag(bankBean.cardType);
                    tvCardType.setTextColor(getResources().getColor(R.color.color_33));
                    TextUtils.setDrawbleLeft(tvCardType, bankBean.icon);
                    String cardNo = data.getStringExtra("cardNo").trim().replace(" ", "");
                    // The scanned number is stripped of spaces and reformatted with
                    // AppUtils.formatBank before it is shown.
                    etCardNo.setText(AppUtils.formatBank(cardNo));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("请上传正确类型的银行卡");
                    builder.setOnlyPositiveButton(true);
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }

            // The enable rule is applied again because changing only the label does not go through
            // the number field's watcher.
            String cardNo = etCardNo.getText().toString();

            if (TextUtils.isEmpty(tvCardType.getText().toString()) || TextUtils.isEmpty(cardNo) || cardNo.length() < cardLen) {
                tvSure.setClickable(false);
                tvSure.setBackgroundColor(getResources().getColor(R.color.dan_blue));
            } else {
                tvSure.setBackgroundColor(getResources().getColor(R.color.blue_color));
                tvSure.setClickable(true);
            }

        }
    }

}
