package com.garmevio.odmframework.device.bean;

import java.io.Serializable;

/**
 * A band model the user can bind (device/deviceImageList, asset deviceConfig.json): its Bluetooth
 * name, text and pictures.
 */
public class DeviceBean implements Serializable {

    private String bluetoothName;
    private String content;
    /**
     * Picture of the model.
     */
    private String url;
    /**
     * Picture shown while binding.
     */
    private String bindUrl;
    /**
     * Picture shown while searching.
     */
    private String searchUrl;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }
}
