/*
 * Mutable record of one access-log entry, filled field by field through plain setters. The class
 * never reads the fields back and checks nothing, so null or empty values are stored as given.
 */
package com.vallelia.dongha_ls.datas;

/**
 * One app start as uploaded to the access log: who, which app version, phone and network.
 */
public class AccessLogVo {

    private String appName;
    private String appVersion;
    /**
     * Kept as a String, so whatever time format the caller supplies is stored unchanged.
     */
    private String createTime;
    private String deviceId;
    private String ip;
    private String mobileBrand;
    /**
     * A numeric code rather than a name; it stays 0 until setOs is called.
     */
    private int os;
    private String osVersion;
    private String userId;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
