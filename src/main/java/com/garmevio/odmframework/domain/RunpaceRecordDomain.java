package com.garmevio.odmframework.domain;

/**
 * A running pace record (t_runpace_record).
 * The app reads no column of it yet, so it holds only its key.
 */
public class RunpaceRecordDomain {

    private Long id;

    public RunpaceRecordDomain(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
