/*
 * Pairs an icon resource id with a name string for one share option; both are set by the
 * constructor and can be replaced later.
 */
package com.vallelia.dongha_ls.modules.sport.entity;

public class ShareBean {
    private int iconRes;
    private String nameRes;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getNameRes() {
        return nameRes;
    }

    public void setNameRes(String nameRes) {
        this.nameRes = nameRes;
    }

    public ShareBean(int iconRes, String nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }
}
