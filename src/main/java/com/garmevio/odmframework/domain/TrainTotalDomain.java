package com.garmevio.odmframework.domain;

/**
 * A training totals record (t_train_total).
 * The app reads no column of it yet, so it holds only its key.
 */
public class TrainTotalDomain {

    private Long id;

    public TrainTotalDomain(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
