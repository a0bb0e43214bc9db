/*
 * Combines account-status and verification-code callbacks with success, error-code, failure and
 * code-sent notices for verification screens.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.device.bean.AGException;

public interface AccountVerifyView extends AccountStatusView, VerificationCodeView {
    void notifySuccess();
    void notifyErrorCode(int errorCode);
    void notifyFailure(AGException exception);
    void notifyCodeSent();
}
