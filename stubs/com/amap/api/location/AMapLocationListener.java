// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationListener (not served by any registry).
package com.amap.api.location;

/**
 * Receives each fix (or failure) an AMapLocationClient produces.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
