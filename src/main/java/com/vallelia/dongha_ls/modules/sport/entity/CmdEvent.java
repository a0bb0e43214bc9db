package com.vallelia.dongha_ls.modules.sport.entity;

import com.vallelia.dongha_ls.event.ActionEvent;

/**
 * A workout command on the event bus. The code tells where it comes from (4104 from the band,
 * 4105 from the app); cmd is 1 pause, 2 resume, 3 stop, 4 start, 5 restart.
 */
public class CmdEvent extends ActionEvent {
    private int cmd;

    public CmdEvent(int code, int cmd) {
        super(code);
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
