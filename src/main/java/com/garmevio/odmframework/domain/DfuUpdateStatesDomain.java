package com.garmevio.odmframework.domain;

/**
 * A firmware update state record (t_dfu_update_states).
 * The app reads no column of it yet, so it holds only its key.
 */
public class DfuUpdateStatesDomain {

    private Long id;

    public DfuUpdateStatesDomain(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
