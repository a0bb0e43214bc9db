/*
 * Supplies the account screen: getAccountManager fetches an account manager presenter from the
 * shared bus by class name, and loadUserInfo passes the current user's display name and image to
 * the attached view, showing nothing when there is no user or no view attached.
 */
package com.vallelia.dongha_ls.modules.me.history;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.vallelia.dongha_ls.base.BasePresenter;

public class AccountPresenter extends BasePresenter<AccountView> {

    public AccoutManagerPresenter getAccountManager() {
        return (AccoutManagerPresenter) BusImpl.getInstance()
                .createPresenter(AccoutManagerPresenter.class.getName());
    }

    public UserInfoDomain getCurrentUser() {
        return getUserPresenter().getCurrentUser();
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        UserInfoDomain user = getCurrentUser();
        if (user != null && isViewAttached()) {
            getView().showAccount(user.getShowName(),user.getImage());
        }
    }
}
