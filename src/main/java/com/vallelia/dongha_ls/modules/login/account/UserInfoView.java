/*
 * Receives the logged-in user or an error code from login.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.device.bean.UserInfoBean;

public interface UserInfoView {
    void onUserInfo(UserInfoBean userInfo);
    void onErrorCode(int errorCode);
}
