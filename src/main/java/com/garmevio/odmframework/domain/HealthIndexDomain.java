package com.garmevio.odmframework.domain;

/**
 * A health index record (t_health_index).
 * The app reads no column of it yet, so it holds only its key.
 */
public class HealthIndexDomain {

    private Long id;

    public HealthIndexDomain(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
