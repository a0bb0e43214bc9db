package com.vallelia.dongha_ls.modules.login.ui;

import android.os.Bundle;

import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.base.Presenter;

/**
 * Base of the screens that ask for a verification code: counts the code requests of this screen
 * and reads the intent extras before the views are set up.
 */
public abstract class VerificationCodeBaseActivity<P extends Presenter<V>, V> extends BaseMvpActivity<P, V> {

    /** Code requests sent from this screen. */
    protected int sendCount;
    /** Code requests sent from this screen; the failure feedback reports it. */
    protected int failCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the intent extras; runs before the layout and the init hooks.
     */
    public void readIntentExtras() {
    }

    /**
     * Shows a string resource the way showMessage(String) shows text.
     */
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }
}
