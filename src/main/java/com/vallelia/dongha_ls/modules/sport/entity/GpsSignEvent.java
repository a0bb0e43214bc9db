/*
 * Event that carries a GPS signal status next to the action id passed to ActionEvent; the status
 * can be changed after construction.
 */
package com.vallelia.dongha_ls.modules.sport.entity;

import com.vallelia.dongha_ls.event.ActionEvent;

public class GpsSignEvent extends ActionEvent {
    //信号状态
    private int signStatus;

    public GpsSignEvent(int actionId, int signStatus) {
        super(actionId);
        this.signStatus = signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getSignStatus() {
        return signStatus;
    }
}
