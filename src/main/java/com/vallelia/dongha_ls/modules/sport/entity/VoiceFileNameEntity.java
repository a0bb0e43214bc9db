package com.vallelia.dongha_ls.modules.sport.entity;

/**
 * A spoken text and the voice clip file that says it.
 */
public class VoiceFileNameEntity {
    private String content;
    private String fileName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
