package com.vallelia.dongha_ls.modules.devicebind.view;

/**
 * Callbacks of VerificationCodeEditText as its code is typed.
 */
public interface VerificationCodeListener {

    /** Every change of the text, with the TextWatcher positions. */
    void onVerCodeChanged(CharSequence s, int start, int before, int count);

    /** Every change of the text. */
    void onVerificationCodeChanged(CharSequence s);

    /** All digits have been typed. */
    void onInputCompleted(CharSequence s);

    /**
     * No-op base of the code callbacks and of TextWatcher (the login package's no-op watcher), so
     * a listener overrides only what it needs.
     */
    abstract class SimpleTextWatcher extends com.vallelia.dongha_ls.modules.login.adapter.SimpleTextWatcher
            implements VerificationCodeListener {

        @Override
        public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onVerificationCodeChanged(CharSequence s) {
        }

        @Override
        public void onInputCompleted(CharSequence s) {
        }
    }
}
