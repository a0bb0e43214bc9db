/*
 * Gives callers the current user's profile and account actions, combining local reads and writes
 * through DatabaseManager with server requests through AngleFitSdk and AccoutManagerPresenter.
 * Server-backed methods change local state only in their success callbacks, as with the saved
 * password, a changed mobile or email, or the full profile. They pass errors straight to the
 * caller. The two getCurrentUser methods find the user differently: one queries UserInfoDomainDao
 * by the id stored in SpUtils, the other calls DatabaseManager.getUserInfo.
 */
package com.garmevio.odmframework.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.domain.UserInfoDomainDao;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.SpUtils;

import java.util.ArrayList;

/**
 * 用户信息相关对接
 */
public class UserPresenterCard extends LywPresenterCard {

    /**
     * 获取当前登录用户的信息
     */
    public void getCurrentUser(Context context, BaseCallback<UserInfoDomain> callback) {
        // The id comes from SpUtils under CURRENT_USER_ID_KEY, defaulting to an empty string; the
        // lookup is synchronous, so the callback runs before this method returns.
        String currentUserId = (String) SpUtils.getValue("CURRENT_USER_ID_KEY", "");
        UserInfoDomain userInfo = null;
        userInfo = DatabaseManager.getInstance().getSession().getUserInfoDomainDao().queryBuilder().where(UserInfoDomainDao.Properties.UserId.eq(currentUserId)).unique();
        if (callback != null)
            callback.success(userInfo);
    }

    /**
     * 修改密码
     */
    public void changPassword(String phone, String areaCode, String code, String token, final String newPwd, final ResultCallback<String> callback) {
        // The new password is written to SpUtils only after the server accepts the change.
        AngleFitSdk.getInstance().changPassword(phone, areaCode, code, token, newPwd, new ResultCallback<String>() {
            @Override
            public void success(String result) {
                SpUtils.putValue("CURRENT_PWD_KEY", newPwd);   //保存新密码
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    /**
     * 更换手机号或邮箱
     */
    public void changeMobile(final String userId, final String mobile, final String email, String code, final ResultCallback<String> callback) {
        AngleFitSdk.getInstance().changeMobile(userId, mobile, email, code, new ResultCallback<String>() {
            @Override
            public void success(String result) {
                // Only one contact field changes locally: a non-empty mobile wins; otherwise the
                // email is set, even when it is empty. For example, mobile "" with an email
                // updates only the email.
                UserInfoDomain currentUser = getCurrentUser();
                if (!TextUtils.isEmpty(mobile)) {
                    currentUser.setMobile(mobile);
                } else {
                    currentUser.setEmail(email);
                }
                // The edited user is saved locally before the caller is told of success.
                updateUserInfo(currentUser);
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    public UserInfoDomain getCurrentUser() {
        return DatabaseManager.getInstance().getUserInfo();
    }

    /**
     * 更新本地的用户信息
     */
    public void updateUserInfo(UserInfoDomain userInfoDomain) {
        DatabaseManager.getInstance().saveUserInfo(userInfoDomain);
    }

    /**
     * 更新用户信息到服务器，更新本地用户数据
     */
    public void updateUserInfo(Context context, final UserInfoDomain userInfoDomain, int again, final BaseCallback callback) {
        // Without a network the call fails at once with AGException code -1, and no request is
        // made.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.error(new AGException(-1, "网络错误..."));
            return;
        }
        new AccoutManagerPresenter().updateUserInfo(userInfoDomain, again, new BaseCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                // 更新本地的用户信息
                DatabaseManager.getInstance().saveUserInfo(userInfoDomain);
                // After the server accepts the update and the local save, height and gender are
                // copied into static fields of DeviceConfigDomainFactory, which hold the values
                // for the whole process.
                DeviceConfigDomainFactory.height = userInfoDomain.getHeight();
                DeviceConfigDomainFactory.gender = userInfoDomain.getGender();

                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }


    /**
     * 用户反馈
     */
    public void feedBack(String userId
            , int feedBackType
            , String title
            , String feedBackInfo
            , String phone
            , String email
            , String qq
            , ArrayList<String> imageUrlList
            , String appVersion
            , final ResultCallback<Boolean> callback) {
        // Every argument goes to setFeedBackInfo unchanged, and the result or error is forwarded
        // as it arrives.
        AngleFitSdk.getInstance().setFeedBackInfo(userId, feedBackType, title, feedBackInfo, phone, email, qq, imageUrlList, appVersion, new ResultCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

}
