// Plain stand-in for the ID card OCR SDK (com.msd.ocr.idcard): its scan screen, which answers at once from the
// system property velrodex.ocr (see LibraryInitOCR) and finishes.
package com.msd.ocr.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = System.getProperty("velrodex.ocr");
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("OCRResult", result));
        }
        finish();
    }
}
