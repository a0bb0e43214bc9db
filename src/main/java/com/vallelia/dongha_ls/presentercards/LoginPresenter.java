/*
 * Runs account actions (auto-login, login, registration and phone binding) and reports each result
 * through a ResultCallback carrying a UserInfoBean or an AGException code. autoLogin reads the
 * saved password, the login state and the stored user, then delegates to login. login, like
 * regist, checks connectivity and forwards the request to an AccoutManagerPresenter obtained from
 * the bus. bindPhone calls the SDK directly, parses the returned JSON and saves the token before
 * reporting. Of the key-value methods, only set and get keep state, in a map created on first use;
 * the others return fixed values or do nothing.
 */
package com.vallelia.dongha_ls.presentercards;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.Module;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.PresenterCard;
import com.google.gson.Gson;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.vallelia.library.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter implements PresenterCard {

    /**
     * Error codes carried inside AGException. Of these, only NETWORK_UNAVAILABLE, LOGIN_STATE_NULL
     * and PWD_NULL are raised in this class.
     */
    public static final int NETWORK_UNAVAILABLE = 0;
    public static final int LOGIN_CANCEL = -2;
    public static final int NO_CLIENT = -3010;
    public static final int LOGIN_INVALID = -3011;
    public static final int AUTH_ERROR = -3012;
    //登录状态空
    public static final int LOGIN_STATE_NULL = -10078;
    public static final int PWD_NULL = -10079;
    /**
     * Null until the first set call; get returns null before then.
     */
    private Map<String, Object> mCache;

    public LoginPresenter() {
    }

    @Override
    public Module init(Object... args) {
        // Only logs; no Module is returned.
        Logger.logInfo("I'm is here ------------------------------------------------");
        return null;
    }

    public void destroy() {
    }


    /**
     * 自动登录
     */
    public void autoLogin(final ResultCallback<UserInfoBean> resultCallback) {
        // The login state is checked first, so an empty state yields LOGIN_STATE_NULL even when a
        // user and password are stored. That call needs a non-null resultCallback, while the
        // PWD_NULL paths below tolerate null.
        UserInfoDomain userInfoDomain = DatabaseManager.getInstance().getUserInfo();
        String pwd = (String) SpUtils.getValue("CURRENT_PWD_KEY", "");
        String currentType = (String) SpUtils.getValue("CURRENT_USER_STATE_KEY", "");
        if (TextUtils.isEmpty(currentType)) {
            resultCallback.error(new AGException(LOGIN_STATE_NULL));
            return;
        }
        if (userInfoDomain != null) {
            int currentPlatForm = (int) SpUtils.getValue("CURRENT_LOGIN_PLAT_FORM_KEY", -1);
            String mobile = userInfoDomain.getMobile();
            // A mobile number is tried before email. Both branches pass mobile and email together
            // and differ only in the logged label. If the password is empty, or neither mobile nor
            // email is set, the callback gets PWD_NULL.
            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(mobile)) {
                Logger.logInfo("手机 autoLogin..........." + mobile + "  " + userInfoDomain.getEmail());
                FileLogUtils.writeAutoLoginLog("[autoLogin]" + " moblie autoLogin..........." + mobile + "  " + userInfoDomain.getEmail());
                login(AppPrefs.getCountryCode(), mobile, userInfoDomain.getEmail(), pwd, resultCallback);
            } else if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(userInfoDomain.getEmail())) {
                Logger.logInfo("邮箱 autoLogin..........." + mobile + "  " + userInfoDomain.getEmail());
                FileLogUtils.writeAutoLoginLog("[autoLogin]" + " email autoLogin..........." + mobile + "  " + userInfoDomain.getEmail());
                login(AppPrefs.getCountryCode(), mobile, userInfoDomain.getEmail(), pwd, resultCallback);
            } else if (resultCallback != null) {
                resultCallback.error(new AGException(PWD_NULL));
            }
        } else {
            // A missing stored user is reported with the same PWD_NULL code as a missing password.
            if (resultCallback != null) {
                Logger.logInfo("loginData-->autoLogin...........userInfoDomain == null || TextUtils.isEmpty(pwd)");
                resultCallback.error(new AGException(PWD_NULL));
            }
        }
    }

    /**
     * 登录
     */
    public void login(String countryCode, String mobile, String email, String password, final ResultCallback<UserInfoBean> resultCallback) {
        // When offline, shows a toast and reports NETWORK_UNAVAILABLE without reaching the account
        // presenter; that path needs a non-null resultCallback. Otherwise the callback goes
        // straight to the account presenter, which decides when it is called.
        if (!NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            ToastUtils.showToastRes(DongHaLSApplication.getInstance(), R.string.network_unavailable);
            resultCallback.error(new AGException(NETWORK_UNAVAILABLE));
            return;
        }
        // The bus is asked for the presenter by class name on every call, and the cast relies on
        // it returning that type.
        AccoutManagerPresenter accoutManagerPresenter = (AccoutManagerPresenter) BusImpl.getInstance().createPresenter(AccoutManagerPresenter.class.getName());
        accoutManagerPresenter.login(countryCode, mobile, email, password, resultCallback);
    }

    /**
     * 注册接口
     */
    public void regist(String countryCode, String mobile, String email, String password, String auth_code, final ResultCallback<UserInfoBean> resultCallback) {
        // Same connectivity gate as login; the auth code is passed through without any check here.
        if (!NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            ToastUtils.showToastRes(DongHaLSApplication.getInstance(), R.string.network_unavailable);
            resultCallback.error(new AGException(NETWORK_UNAVAILABLE));
            return;
        }
        AccoutManagerPresenter accoutManagerPresenter = (AccoutManagerPresenter) BusImpl.getInstance().createPresenter(AccoutManagerPresenter.class.getName());
        accoutManagerPresenter.register(countryCode, mobile, email, password, auth_code, resultCallback);
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String countryCode, String mobile, String email, String pwd, String auth_code, String openId, final ResultCallback<UserInfoBean> callback) {
        if (!NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            ToastUtils.showToastRes(DongHaLSApplication.getInstance(), R.string.network_unavailable);
            callback.error(new AGException(NETWORK_UNAVAILABLE));
            return;
        }
        // The SDK reports the user as JSON text rather than as a bean.
        AngleFitSdk.getInstance().bindPhone(countryCode, mobile, email, pwd, auth_code, openId, new ResultCallback<String>() {
            @Override
            public void success(String result) {
                // The token is saved under user_token before the caller's success runs, so the
                // caller can already read it from preferences there.
                UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                SpUtils.putValue("user_token", userInfoBean.getToken());
                if (callback != null) {
                    callback.success(userInfoBean);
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

    //=======================================================================================
    //                                 定制框架实现
    //=======================================================================================

    @Override
    public void set(String key, Object value) {
        // The map is created lazily on the first call, even when that call stores nothing.
        if (mCache == null) {
            mCache = new HashMap<String, Object>();
        }
        // Blank keys and null values are dropped silently; an existing key is overwritten.
        if (StringUtils.isNotBlankOrNull(key) && value != null) {
            mCache.put(key, value);
        }
    }

    public Object get(String key) {
        // Returns null for a blank key, before any set, or when the key is absent.
        if (StringUtils.isNotBlankOrNull(key) && mCache != null) return mCache.get(key);
        return null;
    }

    public Object remove(String key) {
        return null;
    }

    public void setString(String name, String value) {
    }

    public String getString(String name) {
        return null;
    }

    public String getProvider() {
        return null;
    }

    public void setInt(String name, int value) {
    }

    public int getInt(String name) {
        return 0;
    }

    public void setFloat(String name, float value) {
    }

    public float getFloat(String name) {
        return 0;
    }

    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getDeveloperName() {
        return "Developer";
    }

    public String getDeveloperphone() {
        return null;
    }

    public String getDeveloperEmail() {
        return "developer@mail.example";
    }

    public String getVersion() {
        return null;
    }

    public String getDeveloperPhone() {
        return "10000000000";
    }
}
