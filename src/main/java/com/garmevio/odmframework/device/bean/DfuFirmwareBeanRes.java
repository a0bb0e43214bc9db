package com.garmevio.odmframework.device.bean;

import java.util.List;

/**
 * The newest firmware the server offers: its version, package url and release notes.
 */
public class DfuFirmwareBeanRes {

    private String id;
    private int version;
    private String url;
    private String publishTime;
    private List<FirmwareDescLangsBean> firmwareDescLangs;

    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public List<FirmwareDescLangsBean> getFirmwareDescLangs() {
        return firmwareDescLangs;
    }

    /**
     * Release notes in one language.
     */
    public static class FirmwareDescLangsBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
