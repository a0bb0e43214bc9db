/*
 * Holds one boolean flag, set when the object is built and readable or replaceable through its
 * accessor pair.
 */
package com.vallelia.dongha_ls.modules.coolplay.entity;

public class DfuRedEvent {

    private boolean hasRed;

    public DfuRedEvent(boolean hasRed) {
        this.hasRed = hasRed;
    }

    public boolean isHasRed() {
        return hasRed;
    }

    public void setHasRed(boolean hasRed) {
        this.hasRed = hasRed;
    }
}
