/*
 * Callbacks for the outcome of UnitPresenter.saveUnits.
 */
package com.vallelia.dongha_ls.modules.me.history;

public interface UnitView {
    void onUnitSaved();
    void onUnitSaveFailed();
}
