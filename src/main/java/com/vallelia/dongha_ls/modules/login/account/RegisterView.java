/*
 * Callbacks for registration screens. On top of verification-code events, they report
 * registration, binding and password results, error codes, failures and email-code outcomes.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;

public interface RegisterView extends VerificationCodeView {
    void notifySuccess();
    void notifyFailure(AGException exception);
    void notifyUserInfo(UserInfoBean user);
    void notifyErrorCode(int errorCode);
    void notifyCodeSent();
    void notifyBindError(AGException exception);
    void notifyBound(UserInfoBean user);

    void notifyEmailError(AGException exception);
}
