package com.vallelia.dongha_ls.modules.login.presenter;

import android.os.Handler;
import android.os.Looper;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.login.account.CountdownPresenter;
import com.vallelia.library.utils.SpUtils;

/**
 * Presenter of the SMS-verified phone screens: hands SMSSDK results to the view, runs the resend
 * countdown, binds the phone and password to a user and keeps the session.
 */
public class BindPhonePresenter extends CountdownPresenter<BindPhoneView> {
    // the SMS screens send codes to mainland numbers only
    private static final String COUNTRY_CODE = "86";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final EventHandler smsHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // SMSSDK may answer on its own thread
            mainHandler.post(() -> onSmsResult(event, result));
        }
    };

    @Override
    public void attachView(BindPhoneView view) {
        super.attachView(view);
        SMSSDK.registerEventHandler(smsHandler);
    }

    @Override
    public void detachView() {
        SMSSDK.unregisterEventHandler(smsHandler);
        super.detachView();
    }

    private void onSmsResult(int event, int result) {
        if (!isViewAttached()) {
            return;
        }
        boolean success = result == SMSSDK.RESULT_COMPLETE;
        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            getView().onCodeSendStatus(result);
            getView().onSendCodeResult(success);
            if (!success) {
                getView().showError(0, R.string.send_verification_code_fail);
            }
        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            getView().onVerifyResult(success);
            if (!success) {
                getView().showError(1, R.string.verification_code_error);
            }
        }
    }

    /**
     * Binds the verified phone and the password to the user; the password is kept for auto login.
     */
    public void bindPhone(String userId, String phone, final String password) {
        // arguments in the order AngleFitSdk.bindPhone reads them: userId, area code, mobile, password
        getLoginPresenter().bindPhone(userId, COUNTRY_CODE, phone, password, null, null, new ResultCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean userInfo) {
                SpUtils.putValue("CURRENT_PWD_KEY", password);
                if (isViewAttached()) {
                    getView().onUserInfoLoaded(userInfo);
                    getView().onBindSuccess(userInfo);
                }
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onBindError(e != null ? e.getErrorCode() : -1);
                }
            }
        });
    }

    /** Saves the bound user as the logged-in one. */
    public void saveUserInfo(UserInfoBean userInfo) {
        getAccountManager().loginSuccess(userInfo, null);
    }

    /** Drops the login state, so the next start asks for login again. */
    public void clearSession() {
        getAccountManager().logout();
    }

    /** Keeps ASCII letters and digits only. */
    public String filterPassword(String input) {
        return input.replaceAll("[^a-zA-Z0-9]", "").trim();
    }

    /** Keeps digits only. */
    public String filterVerificationCode(String input) {
        return input.replaceAll("[^0-9]", "");
    }

    private AccoutManagerPresenter getAccountManager() {
        return (AccoutManagerPresenter) BusImpl.getInstance().createPresenter(AccoutManagerPresenter.class.getName());
    }

    @Override
    public void onCountdownTick(long diff) {
        if (isViewAttached()) {
            getView().updateCountdown(diff);
        }
    }

    @Override
    public void onCountdownFinished() {
        if (isViewAttached()) {
            getView().onCountdownFinished();
        }
    }
}
