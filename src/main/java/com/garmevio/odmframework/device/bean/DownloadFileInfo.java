package com.garmevio.odmframework.device.bean;

import java.io.File;

/**
 * State of one file download: its url, local file, total length and the bytes written so far.
 */
public class DownloadFileInfo {

    private final String url;
    private String fileName;
    private File file;
    private long total;
    private long progress;
    private String md5;
    private String msg;

    public DownloadFileInfo(String url) {
        this.url = url;
    }

    /**
     * The local file name for a download: name plus the url's extension, or the url's last path
     * segment when no name is given.
     */
    public static String getSuffixFileName(String url, String name) {
        String path = url == null ? "" : url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (name == null || name.isEmpty()) {
            return last;
        }
        int dot = last.lastIndexOf('.');
        return dot >= 0 ? name + last.substring(dot) : name;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
