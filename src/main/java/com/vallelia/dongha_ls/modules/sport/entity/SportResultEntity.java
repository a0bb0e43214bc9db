package com.vallelia.dongha_ls.modules.sport.entity;

/**
 * The server's reply to a saved workout; id is the result id the workout is known by afterwards.
 */
public class SportResultEntity {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
