/*
 * Reports verification-code send and check results, plus countdown ticks in remaining milliseconds
 * and the finish.
 */
package com.vallelia.dongha_ls.modules.login.account;

public interface VerificationCodeView {
    void onVerificationSent(boolean success, int errorCode);
    void onCountdownTick(long diff);
    void onVerificationChecked(boolean success, int errorCode);
    void onCountdownFinished();
}
