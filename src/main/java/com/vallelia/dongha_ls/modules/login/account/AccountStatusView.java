/*
 * Receives an account-status flag or the exception from a status check.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.device.bean.AGException;

public interface AccountStatusView {
    void onAccountStatus(boolean exist);
    void onAccountError(AGException exception);
}
