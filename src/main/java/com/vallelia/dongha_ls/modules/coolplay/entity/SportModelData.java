/*
 * Describes one entry that can be chosen from a list: an int resource for its name, two int image
 * ids and a checked flag. The constructor sets all four, and the setters let callers change any of
 * them later, most often the checked state.
 */
package com.vallelia.dongha_ls.modules.coolplay.entity;

/**
 *
 * 运动模式数据model
 *
 */


public class SportModelData {
    private int nameRes;//运动模式名称
    private int unselImageId;
    private int selImageId;//icon
    private boolean isChecked;

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getUnselImageId() {
        return unselImageId;
    }

    public void setUnselImageId(int unselImageId) {
        this.unselImageId = unselImageId;
    }

    public int getSelImageId() {
        return selImageId;
    }

    public void setSelImageId(int selImageId) {
        this.selImageId = selImageId;
    }



    /**
     * Arguments come as name, selected image, unselected image, then checked, which is not the
     * field order, so passing the two image ids in swapped order still compiles with no error.
     */
    public SportModelData(int nameRes, int selImageId, int unselImageId, boolean isChecked) {
        this.nameRes = nameRes;
        this.selImageId = selImageId;
        this.unselImageId = unselImageId;
        this.isChecked = isChecked;
    }
}
