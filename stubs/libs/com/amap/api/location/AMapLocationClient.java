// Plain stand-in for AMap's location SDK (com.amap.api.location): there is no location device or AMap service
// here, so the client answers from a setting. Each startLocation() delivers one fix to the listener, posted on
// the main thread, read from the system property
//     velrodex.location = "latitude,longitude,province,city"     e.g. "22.54,114.06,广东省,深圳市"
// Without the property it delivers a location with error code 12 (no location available).
// stopLocation() drops the answers not yet delivered; onDestroy() and unRegisterLocationListener() drop the
// listener too. The privacy calls and the option are accepted and ignored.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private final Runnable mAnswer = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onLocationChanged(readLocation());
            }
        }
    };

    /**
     * Never throws here; the real constructor throws when privacy consent has not been given
     * through the two privacy calls first.
     */
    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    public void startLocation() {
        mHandler.post(mAnswer);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mAnswer);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation readLocation() {
        String setting = System.getProperty("velrodex.location");
        if (setting == null) {
            return new AMapLocation(12, 0, 0, null, null);
        }
        String[] parts = setting.split(",");
        return new AMapLocation(0, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts[2].trim(), parts[3].trim());
    }
}
