// Stand-in for com.amap.api.location.AMapLocationListener, of a location SDK no registry serves.
package com.amap.api.location;

/**
 * Receives each fix (or failure) an AMapLocationClient produces.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
