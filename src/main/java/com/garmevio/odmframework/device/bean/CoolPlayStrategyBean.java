package com.garmevio.odmframework.device.bean;

/**
 * One article: title, summary and its picture; the page is opened by id.
 */
public class CoolPlayStrategyBean {

    private String id;
    private String title;
    private String description;
    private ResourceBean resourceBean;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    /**
     * The article's picture.
     */
    public static class ResourceBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
