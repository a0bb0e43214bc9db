/*
 * Changes the current user's contact value. loadUserInfo must run first because it fetches the
 * account manager presenter from the bus and caches the current user. updateContact stores the
 * value as the email when it parses as one and as the mobile otherwise, then sends the cached user
 * with the saved login platform, or -1 when none is saved.
 */
package com.vallelia.dongha_ls.modules.me.history;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;

public class AccountContactPresenter extends com.vallelia.dongha_ls.base.Presenter<Object> {

    private UserInfoDomain userInfo;

    private AccoutManagerPresenter accountManager;

    public void loadUserInfo(){
        accountManager = (AccoutManagerPresenter) BusImpl.getInstance()
                .createPresenter(AccoutManagerPresenter.class.getName());
        userInfo = getUserInfo();
    }

    public UserInfoDomain getUserInfo(){
        return accountManager.getCurrentUserInfo();
    }

    public void updateContact(String contact) {
        if(StringUtils.isEmail(contact)){
            userInfo.setEmail(contact);
        }else {
            userInfo.setMobile(contact);
        }
        accountManager.updateUserInfo(userInfo,(int)SpUtils.getValue("CURRENT_LOGIN_PLAT_FORM_KEY",
                -1));
    }
}
