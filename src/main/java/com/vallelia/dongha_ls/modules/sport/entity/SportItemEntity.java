package com.vallelia.dongha_ls.modules.sport.entity;

import java.io.Serializable;

/**
 * One entry of the sport type list: its key (sportType), the type itself, its name string, the
 * stored count and value, its position in the list and whether it is the chosen one.
 */
public class SportItemEntity implements Serializable {
    private int sportType;
    private SportType type;
    private int textRes;
    private int count;
    private int value;
    private short position;
    private boolean selected;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public SportType getType() {
        return type;
    }

    public void setType(SportType type) {
        this.type = type;
    }

    public int getTextRes() {
        return textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
