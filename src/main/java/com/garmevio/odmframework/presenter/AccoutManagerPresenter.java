/*
 * Handles account sessions through the remote SDK. Login and registration both end in
 * loginSuccess, which writes session values to SpUtils preferences, saves a UserInfoDomain to the
 * local database, pushes body data to the BLE layer and fetches device config before reporting
 * back. Avatar upload, profile updates and password reset call the SDK first and mirror the result
 * locally only on success. Login state is only the presence of a non-empty CURRENT_USER_STATE_KEY
 * preference, which loginSuccess sets and logout removes.
 */
package com.garmevio.odmframework.presenter;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.SpUtils;

import java.util.Calendar;

/**
 * 用户管理类
 */

public class AccoutManagerPresenter extends LywPresenterCard {

    /**
     * 用户登录
     */
    public void login(final String account, final String areaCode, final String countryCode, final String pwd, final ResultCallback<UserInfoBean> callback) {
        AngleFitSdk.getInstance().logon(account, areaCode, countryCode, pwd, new ResultCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean userInfoBean) {
                SpUtils.putValue("CURRENT_PWD_KEY", pwd);
                // Must be written before loginSuccess, because resovle reads this key when the
                // birthday is empty, so a password login pushes the default birthday with platform
                // 0.
                SpUtils.putValue("CURRENT_LOGIN_PLAT_FORM_KEY", Integer.valueOf(0));
                loginSuccess(userInfoBean, callback);
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    public void loginSuccess(UserInfoBean userInfoBean, ResultCallback<UserInfoBean> callback) {
        // A null bean is still reported as success with null, and nothing is stored, so callers
        // must handle a null result.
        if (userInfoBean == null) {
            if (callback != null) {
                callback.success(userInfoBean);
            }
            return;
        }
        Logger.logInfo("loginData-->" + userInfoBean.toString());
        // Any non-empty value here makes isLogin return true.
        SpUtils.putValue("CURRENT_USER_STATE_KEY", "1");
        String userId = userInfoBean.getId();
        SpUtils.putValue("CURRENT_USER_ID_KEY", userId);
        SpUtils.putValue("user_token", userInfoBean.getToken());
        SpUtils.putValue("CURRENT_REAL_NAME", userInfoBean.getRealName());
        UserInfoDomain userInfo = resovle(userInfoBean);
        DatabaseManager.getInstance().saveUserInfo(userInfo);
        setSDKUserInfo(userInfoBean);
        // 获取服务器端的设备配置信息并保存在本地数据库
        RecoverDataPresenterCard recoverDataPresenterCard = new RecoverDataPresenterCard();
        // Both branches report success with the same bean, so a failed config fetch never fails
        // the login.
        recoverDataPresenterCard.getDeviceConfigAndSave(new BaseCallback<DeviceConfigDomain>() {
            @Override
            public void success(DeviceConfigDomain deviceConfigDomain) {
                if (callback != null) {
                    callback.success(userInfoBean);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.success(userInfoBean);
                }
            }
        });
        // These run right after the config fetch is started and do not wait for its callback.
        AngleFitSdk.getInstance().uploadMobileInfo();
        AngleFitSdk.getInstance().uploadAreaInfo();
    }

    private void setSDKUserInfo(UserInfoBean userInfoBean) {
        UserInfo sdkUserInfo = new UserInfo();
        // Uses the raw bean values, not the 170/65 defaults that resovle applies, so a zero height
        // or weight reaches the BLE layer as zero and the casts drop any fraction.
        sdkUserInfo.weight = (int) userInfoBean.getWeight();
        sdkUserInfo.height = (int) userInfoBean.getHeight();
        // 'F' or '1' maps to 1, and any other value, such as 'M' or '0', maps to 0.
        sdkUserInfo.gender = userInfoBean.getGender() == 'F' || userInfoBean.getGender() == '1' ? 1 : 0;
        // Static fields, shared by every user of DeviceConfigDomainFactory.
        DeviceConfigDomainFactory.gender = sdkUserInfo.gender;
        DeviceConfigDomainFactory.height = (int) userInfoBean.getHeight();
        BLEManager.setUserInfoPending(sdkUserInfo);
    }

    /**
     * 解析实体信息转成domain
     */
    public UserInfoDomain resovle(UserInfoBean userInfoBean) {
        boolean isBirthdayEmpty = false;
        UserInfoDomain userInfoDomain = new UserInfoDomain();
        userInfoDomain.setUserId(userInfoBean.getId());
        String birthday = userInfoBean.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            // 生日为空时使用默认值，并在下面同步到服务器
            userInfoDomain.setYear(DateUtils.currentYear() - 25);
            // Default birthday is 25 years ago, with the month capped at 6: in September of year Y
            // it becomes Y-25, month 6, with today's day of month.
            userInfoDomain.setMonth(DateUtils.currentMonth() <= 6 ? DateUtils.currentMonth() : 6);
            userInfoDomain.setDay(DateUtils.currentDay());
            isBirthdayEmpty = true;
        } else {
            // Expects "year-month[-day]": "1990-05-12" gives 1990/5/12, while "1990-05" sets only
            // the year and month and leaves the day untouched.
            String[] birthdayDetails = birthday.split("-");
            try {
                userInfoDomain.setYear(NumberUtils.parseInt(birthdayDetails[0]));
                userInfoDomain.setMonth(NumberUtils.parseInt(birthdayDetails[1]));
                if (birthdayDetails.length > 2) {
                    userInfoDomain.setDay(NumberUtils.parseInt(birthdayDetails[2]));
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.valueOf(birthday));
                userInfoDomain.setYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, so January (0) becomes 1.
                userInfoDomain.setMonth(calendar.get(Calendar.MONTH) + 1);
                userInfoDomain.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        userInfoDomain.setWeixin(userInfoBean.getWeixin());
        userInfoDomain.setQq(userInfoBean.getQq());
        userInfoDomain.setTwitter(userInfoBean.getTwitter());
        userInfoDomain.setFacebook(userInfoBean.getFacebook());
        userInfoDomain.setGoogle(userInfoBean.getGoogle());
        userInfoDomain.setGender(userInfoBean.getGender() == 'F' || userInfoBean.getGender() == '1' ? 1 : 0);
        // A zero height or weight is replaced with 170 or 65 in the stored domain.
        userInfoDomain.setHeight(userInfoBean.getHeight() == 0 ? 170 : userInfoBean.getHeight());
        userInfoDomain.setWeight(userInfoBean.getWeight() == 0 ? 65 : userInfoBean.getWeight());
        userInfoDomain.setImage(userInfoBean.getImage());
        userInfoDomain.setMobile(userInfoBean.getMobile());
        userInfoDomain.setEmail(userInfoBean.getEmail());
        userInfoDomain.setShowName(userInfoBean.getShowName());
        userInfoDomain.setUserToken(userInfoBean.getToken());
        userInfoDomain.setCreatedDateime(userInfoBean.getCreatedDatetime());
        if (isBirthdayEmpty) {
            // The defaulted birthday is sent to the server with no callback, using the stored
            // platform or -1 if none is stored. On success that update saves this same domain to
            // the database again.
            updateUserInfo(userInfoDomain, (Integer) SpUtils.getValue("CURRENT_LOGIN_PLAT_FORM_KEY", Integer.valueOf(-1)));
        }
        return userInfoDomain;
    }

    /**
     * 上传用户头像
     *
     * @param filePath 头像文件在设备上的路径
     */
    public void upload(final String filePath, final int platType, final ResultCallback<String> callback) {
        Logger.logInfo("loginData-->" + "userId: " + BusImpl.getInstance().getCurrentUserId() + " filePath:" + filePath);
        AngleFitSdk.getInstance().upload(BusImpl.getInstance().getCurrentUserId(), filePath, platType, new ResultCallback<String>() {
            @Override
            public void success(String obj) {
                String url = obj;
                // Removes every double quote, so a JSON-quoted string value "\"abc\"" becomes abc.
                if (obj.contains("\"")) {
                    url = obj.replaceAll("\"", "");
                }
                SpUtils.putValue("CURRENT_HEADER_PATH_KEY", filePath);
                SpUtils.putValue("CURRENT_HEADER_URL_KEY", url);
                // The stored user record is reloaded and rewritten with only the image changed.
                UserInfoDomain userInfoDomain = DatabaseManager.getInstance().getUserInfo();
                userInfoDomain.setImage(url);
                DatabaseManager.getInstance().saveUserInfo(userInfoDomain);
                if (callback != null) {
                    callback.success(url);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
                // Runs after the caller's error callback, so the cached avatar URL is gone once
                // the upload fails.
                SpUtils.removeValue("CURRENT_HEADER_URL_KEY");
            }
        });
    }

    public void register(final String email, final String mobile, final String verifyCode, final String password, final String showName, final ResultCallback<UserInfoBean> callback) {
        // Registration does not set the platform preference, so a defaulted birthday is pushed
        // with whatever platform was stored before, or -1.
        AngleFitSdk.getInstance().register(email, mobile, verifyCode, password, showName, new ResultCallback<String>() {
            @Override
            public void success(String result) {
                Logger.info("注册结果数据：" + result);
                try {
                    SpUtils.putValue("CURRENT_PWD_KEY", password);
                    // loginSuccess runs inside the try, so a JSON parse failure, or an exception
                    // thrown while resolving the bean, is reported as AGException with code -1.
                    UserInfoBean userInfoBean = JsonUtils.fromJson(result, UserInfoBean.class);
                    loginSuccess(userInfoBean, callback);
                } catch (Exception e) {
                    if (callback == null) {
                        return;
                    }
                    callback.error(new AGException(-1, e));
                }
            }

            @Override
            public void error(AGException e) {
                if (callback == null) {
                    return;
                }
                callback.error(e);
            }
        });
    }

    /**
     * 退出登录操作
     */
    public void logout() {
        // Only the state flag and platform are cleared. User id, token, password and the database
        // record remain.
        SpUtils.removeValue("CURRENT_USER_STATE_KEY");
        SpUtils.removeValue("CURRENT_LOGIN_PLAT_FORM_KEY");
    }

    /**
     * 判断是否为有效登录状态
     */
    public boolean isValidLogin() {
        UserInfoDomain userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            return false;
        }
        // A user counts as validly logged in only with a stored record, the state flag set, and a
        // non-empty email or mobile. Each getCurrentUserInfo call reads the database again.
        return isLogin() && (!TextUtils.isEmpty(getCurrentUserInfo().getEmail()) || !TextUtils.isEmpty(getCurrentUserInfo().getMobile()));
    }

    /**
     * 判断是否为登录状态
     *
     * @return true :已登录，false:未登录
     */
    public boolean isLogin() {
        String state = (String) SpUtils.getValue("CURRENT_USER_STATE_KEY", "");
        return !TextUtils.isEmpty(state);
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(final UserInfoDomain userInfoDomain, final int platform, final BaseCallback<Boolean> callback) {
        // The local record is saved only after the server accepts the change, so a failed update
        // leaves the database unchanged.
        AngleFitSdk.getInstance().updateUserInfo(userInfoDomain, platform, new ResultCallback<String>() {
            @Override
            public void success(String obj) {
                DatabaseManager.getInstance().saveUserInfo(userInfoDomain);
                if (callback != null) {
                    callback.success(true);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(final UserInfoDomain userInfoDomain, final int platform) {
        // Fire-and-forget variant: the result is saved locally on success, but the outcome is not
        // reported to anyone.
        updateUserInfo(userInfoDomain, platform, null);
    }

    public UserInfoDomain getCurrentUserInfo() {
        return DatabaseManager.getInstance().getUserInfo();
    }

    public void resetPassword(final String account, final String areaCode, final String countryCode, final String newPassword, final String verify, final ResultCallback callback) {
        AngleFitSdk.getInstance().changePassword(account, areaCode, countryCode, newPassword, verify, new ResultCallback<String>() {
            @Override
            public void success(String obj) {
                // The stored password is replaced only after the server confirms the change.
                SpUtils.putValue("CURRENT_PWD_KEY", newPassword);
                if (callback == null) {
                    return;
                }
                callback.success(obj);
            }

            @Override
            public void error(AGException e) {
                if (callback == null) {
                    return;
                }
                callback.error(e);
            }
        });
    }
}
