package com.vallelia.dongha_ls.modules.login.presenter;

import com.garmevio.odmframework.device.bean.UserInfoBean;

/**
 * View of the screens that check a phone number with an SMS code (BindPhoneActivity,
 * VerificationPhoneActivity), as BindPhonePresenter drives it.
 */
public interface BindPhoneView {

    /** Result of an SMS code request. */
    void onSendCodeResult(boolean success);

    /** Result of checking the typed SMS code. */
    void onVerifyResult(boolean success);

    /** Countdown tick after a code was sent. */
    void updateCountdown(long millisUntilFinished);

    /** The countdown ended; a new code may be requested. */
    void onCountdownFinished();

    /** The phone was bound to the account; only the binding screen handles it. */
    default void onBindSuccess(UserInfoBean userInfo) {
    }

    /** Binding failed with the server's error code. */
    default void onBindError(int errorCode) {
    }
}
