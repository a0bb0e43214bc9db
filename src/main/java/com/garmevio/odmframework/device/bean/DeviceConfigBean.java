package com.garmevio.odmframework.device.bean;

/**
 * The band settings as the server stores them (deviceConfig/getByUserId): items holds the
 * DeviceConfigData as JSON text.
 */
public class DeviceConfigBean {

    private String userId;
    private String updateTime;
    public String items;

    public String getUserId() {
        return userId;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
