/*
 * Asks the SDK about an account and turns the outcome into a boolean for the attached view. A
 * successful call reports false, error codes 10013 and 10043 report true, and any other error is
 * passed on as the exception.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.vallelia.dongha_ls.base.Presenter;

public class AccountStatusPresenter extends Presenter<AccountStatusView> {
    public void checkAccountStatus3(String account, String account_type, String lang_type){
        AngleFitSdk.getInstance().checkAccountStatus(account, account_type, lang_type, new ResultCallback<String>() {
            @Override
            public void success(String result) {
                if (isViewAttached()) {
                    getView().onAccountStatus(false);
                }
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached()) {
                    int errorCode = e.getErrorCode();
                    // Only these two codes produce onAccountStatus(true); any other code, such as
                    // 10012, is forwarded whole to onAccountError.
                    if (errorCode != 10013 && errorCode != 10043) {
                        getView().onAccountError(e);
                    } else {
                        getView().onAccountStatus(true);
                    }
                }
            }
        });
    }
}
