// Plain stand-in for AMap's location SDK (com.amap.api.location): receives the answers of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
