/*
 * ActionEvent that carries a SportDetailEntity, plus a free-form fromAct string that is set after
 * construction.
 */
package com.vallelia.dongha_ls.modules.sport.entity;

import com.vallelia.dongha_ls.event.ActionEvent;

public class SportDetailEvent extends ActionEvent<SportDetailEntity> {
    private String fromAct;

    public String getFromAct() {
        return fromAct;
    }

    public void setFromAct(String fromAct) {
        this.fromAct = fromAct;
    }
}
