/*
 * Carries one page of articles; getContent returns null until the content field, which has no
 * initializer, is filled.
 */
package com.garmevio.odmframework.device.bean;

import java.util.List;

/**
 * One page of articles (article/list).
 */
public class CoolPlayBean {

    private List<CoolPlayStrategyBean> content;

    public List<CoolPlayStrategyBean> getContent() {
        return content;
    }
}
