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

    /** Whether the SMS code was sent: SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR. */
    default void onCodeSendStatus(int status) {
    }

    /**
     * An SMS request failed; the tip goes under the phone (type 0) or code (type 1) field. The
     * binding screen shows it in showError, the verification screen in showErrorById.
     */
    default void showError(int type, int errorTip) {
        showErrorById(type, errorTip);
    }

    default void showErrorById(int type, int stringID) {
    }

    /** The user's info the server sent back with the binding. */
    default void onUserInfoLoaded(UserInfoBean userInfo) {
    }
}
