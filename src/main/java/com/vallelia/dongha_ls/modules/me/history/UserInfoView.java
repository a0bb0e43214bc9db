/*
 * Outcomes of UserInfoPresenter's user-info sync and stride update.
 */
package com.vallelia.dongha_ls.modules.me.history;

public interface UserInfoView {
    void onSyncSuccess();
    void onSyncFailed();
    void onUnitSetSuccess();
    void onUnitSetFailed();
}
