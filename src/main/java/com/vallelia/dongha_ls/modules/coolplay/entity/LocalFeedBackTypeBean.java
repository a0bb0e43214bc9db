package com.vallelia.dongha_ls.modules.coolplay.entity;

import com.garmevio.odmframework.device.bean.LanguageBean;

/**
 * Feedback types cached for one language: the language code and the types the server gave for
 * it. A list of these is kept as JSON (asset feedbackType.json, preference feedback_type_data).
 */
public class LocalFeedBackTypeBean {

    private String langCode;
    private LanguageBean data;

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public LanguageBean getData() {
        return data;
    }

    public void setData(LanguageBean data) {
        this.data = data;
    }
}
