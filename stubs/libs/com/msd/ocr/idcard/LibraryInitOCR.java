// Plain stand-in for the ID card OCR SDK (com.msd.ocr.idcard): there is no camera or OCR engine here. startScan
// starts ScanActivity for the "requestCode" of the bundle; it answers at once with the result JSON held by the
// system property velrodex.ocr (e.g. {"num":"110101199003077777"}) as RESULT_OK with the extra "OCRResult",
// or RESULT_CANCELED when the property is absent.
package com.msd.ocr.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LibraryInitOCR {

    public static void initOCR(Context context) {
    }

    public static void startScan(Context context, Bundle bundle) {
        Activity activity = (Activity) context;
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), bundle.getInt("requestCode"));
    }
}
