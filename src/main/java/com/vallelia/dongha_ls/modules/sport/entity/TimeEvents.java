/*
 * Event that carries a counted time; setCountime returns the event itself, so it can be chained,
 * as in new TimeEvents(id).setCountime(t).
 */
package com.vallelia.dongha_ls.modules.sport.entity;

import com.vallelia.dongha_ls.event.ActionEvent;

public class TimeEvents extends ActionEvent {
    //计时时间
    private long countime;

    public TimeEvents(int actionId) {
        super(actionId);
    }

    public long getCountime() {
        return countime;
    }

    public TimeEvents setCountime(long countime) {
        this.countime = countime;
        return this;
    }
}
