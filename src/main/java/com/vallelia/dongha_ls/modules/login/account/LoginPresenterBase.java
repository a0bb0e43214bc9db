/*
 * Base presenter that lazily obtains a LoginPresenter from the BusImpl registry under the key
 * "Id_loginPresenter" and caches it for subclasses.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.BusImpl;
import com.vallelia.dongha_ls.base.Presenter;
import com.vallelia.dongha_ls.presentercards.LoginPresenter;

public abstract class LoginPresenterBase<V> extends Presenter<V> {
    private LoginPresenter loginPresenter;
    public LoginPresenter getLoginPresenter() {
        if(loginPresenter == null){
            loginPresenter = (LoginPresenter) BusImpl.getInstance().createPresenter("Id_loginPresenter");
        }
        return loginPresenter;
    }
}
