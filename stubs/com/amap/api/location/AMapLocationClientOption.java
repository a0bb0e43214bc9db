// Stand-in for com.amap.api.location.AMapLocationClientOption, of a location SDK no registry serves.
package com.amap.api.location;

/**
 * How an AMapLocationClient locates: mode, GPS first, one fix only, mock positions allowed.
 */
public class AMapLocationClientOption {

    /**
     * Hight_Accuracy uses GPS and network, Device_Sensors GPS only, Battery_Saving network only.
     */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mockEnable = true;
    private boolean gpsFirst = false;
    private boolean onceLocation = false;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    boolean isMockEnable() {
        return mockEnable;
    }

    boolean isGpsFirst() {
        return gpsFirst;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }
}
