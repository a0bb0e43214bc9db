/*
 * Logs a user in through the shared LoginPresenter. On success it stores the user id in SpUtils
 * and the resolved UserInfoDomain in the database, then hands the UserInfoBean to an attached
 * view. Failures reach the view as an error code, or -1 when no exception is given. The
 * account-manager presenter used for the conversion is created lazily from the BusImpl registry
 * and cached.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.vallelia.library.utils.SpUtils;

public class LoginAccountPresenter extends LoginPresenterBase<UserInfoView> {
    private AccoutManagerPresenter accountManagerPresenter;

    public AccoutManagerPresenter getAccountManagerPresenter() {
        if(accountManagerPresenter == null){
            accountManagerPresenter = (AccoutManagerPresenter) BusImpl.getInstance().createPresenter(AccoutManagerPresenter.class.getName());
        }
        return accountManagerPresenter;
    }

    public void login(String account, String password, String accountType, String langType) {
        getLoginPresenter().login(account, password, accountType, langType, new ResultCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean userInfo) {
                // Saving runs before the attachment check, so the user is stored even when the
                // view has already been detached.
                saveUserInfo(userInfo);

                if(isViewAttached()) {
                    getView().onUserInfo(userInfo);
                }
            }

            @Override
            public void error(AGException e) {
                if(isViewAttached()) {
                    getView().onErrorCode(e != null ? e.getErrorCode() : -1);
                }
            }
        });
    }

    private void saveUserInfo(UserInfoBean userInfo) {
        // A null result skips all saving, but the caller still passes null on to onUserInfo.
        if(userInfo == null){
            return;
        }
        //保存当前用户id
        SpUtils.putValue("CURRENT_USER_ID_KEY", userInfo.getId());
        UserInfoDomain userInfoDomain = getAccountManagerPresenter().resovle(userInfo);
        DatabaseManager.getInstance().saveUserInfo(userInfoDomain);
    }
}
