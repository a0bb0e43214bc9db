package com.vallelia.dongha_ls.modules.home.views.ncalendar.listener;

/**
 * Reports the collapsed week height and the row height whenever the offset changes.
 */
public interface OffsetChangeListener {
    /**
     * @param weekHeight 收起状态时，周高度值
     * @param dayHeight  日历行高度值
     */
    void onOffsetChanged(float weekHeight, float dayHeight);
}
