/*
 * Holds one sport-count row as plain fields: a user id, a sport type with two int counters, a
 * short list position and a selected flag. SportCountDomainDao builds it through the six-argument
 * constructor when reading and reads it back through the getters when binding, so the
 * constructor's parameter order has to stay the same as the column ordinals.
 */
package com.garmevio.odmframework.domain;

/**
 * One sport type of the user's sport list (t_sport_count): its key, counters, position in
 * the list and whether it is selected.
 */
public class SportCountDomain {

    private String userId;
    private int type;
    private int count;
    private int value;
    private short position;
    private boolean selected;

    /**
     * Leaves userId null, the numbers zero and selected false until setters fill them.
     */
    public SportCountDomain() {
    }

    public SportCountDomain(String userId, int type, int count, int value, short position, boolean selected) {
        this.userId = userId;
        this.type = type;
        this.count = count;
        this.value = value;
        this.position = position;
        this.selected = selected;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public short getPosition() {
        return position;
    }

    public void setPosition(short position) {
        this.position = position;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
