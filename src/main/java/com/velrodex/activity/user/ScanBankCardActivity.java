/*
 * Starts the OCR scanner as soon as it opens and waits only for that scanner's result.
 * onActivityResult parses the OCR JSON, strips spaces from the number, fills in the bank from the
 * number when the OCR result names none, and sets RESULT_OK with both extras only if a number was
 * read. Every result for SCAN_REQUEST ends with finish, whatever its outcome.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.config.BankCardInfoBean;
import com.velrodex.utils.TextUtils;
import com.msd.ocr.idcard.LibraryInitOCR;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scans a bank card through the OCR library and returns "bankName" and "cardNo" to
 * AddCardActivity. The OCR JSON gives the number as "num"; when it names no bank, the bank is
 * taken from the number's BIN. A cancelled or failed scan returns no data.
 */
public class ScanBankCardActivity extends BaseActivity {

    public static final int SCAN_REQUEST = 1;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_scan_bank_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫描银行卡");
        LibraryInitOCR.initOCR(this);
        Bundle bundle = new Bundle();
        bundle.putBoolean("saveImage", false);
        // The scanner's result is expected under this request code, and onActivityResult filters
        // on it. "saveImage" false passes the scanner the option not to save the image.
        bundle.putInt("requestCode", SCAN_REQUEST);
        LibraryInitOCR.startScan(activity, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored, and the screen does not finish for them.
        if (requestCode != SCAN_REQUEST) return;
        if (resultCode == RESULT_OK && data != null) {
            try {
                JSONObject obj = new JSONObject(data.getStringExtra("OCRResult"));
                // Spaces are removed, so "1234 5678" becomes "12345678".
                String cardNo = obj.optString("num").replace(" ", "");
                String bankName = obj.optString("bankName");
                if (TextUtils.isEmpty(bankName)) {
                    BankCardInfoBean bankCardInfoBean = new BankCardInfoBean();
                    bankCardInfoBean.setTotalBankcode(cardNo);
                    bankName = bankCardInfoBean.getBankName();
                }
                // When no number was read, no result is set, so the caller gets RESULT_CANCELED
                // and no data.
                if (!TextUtils.isEmpty(cardNo)) {
                    Intent intent = new Intent();
                    intent.putExtra("bankName", bankName);
                    intent.putExtra("cardNo", cardNo);
                    setResult(RESULT_OK, intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path for SCAN_REQUEST: success, cancel, and JSON that fails to parse.
        finish();
    }
}
