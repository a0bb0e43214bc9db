package com.garmevio.odmframework.model;

import com.garmevio.odmframework.Model;

/**
 * One "Devices" or "Presenters" entry of config.json: the module's id and its class name.
 */
public class CardMappingModel extends Model {

    private String id;
    private String clazz;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }
}
