package com.vallelia.dongha_ls.modules.coolplay.entity;

/**
 * One app row of the message reminder screen: its title and icon resources and whether its
 * reminder is on.
 */
public class NoticeBean {

    private final int title;
    private final int icon;
    private final boolean show;

    public NoticeBean(int title, int icon, boolean show) {
        this.title = title;
        this.icon = icon;
        this.show = show;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isShow() {
        return show;
    }
}
