/*
 * Drives the account-verification screens: sending and checking verification codes, changing the
 * mobile number or password, sending an email code, submitting feedback and checking account
 * status. Each works through an asynchronous SDK or presenter call whose callback reports to the
 * view only while it is attached. Countdown ticks from the inherited timer go to the same view.
 * Some success paths persist state first: a new password goes to SpUtils, and a mobile change
 * stores the country code in AppPrefs. Feedback instead reports to a callback the caller supplies.
 */
package com.vallelia.dongha_ls.modules.login.account;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

import java.io.File;

public class AccountVerifyPresenter extends CountdownPresenter<AccountVerifyView> {
    /**
     * Filled lazily by getUserPresenter, which is the only place in this class that reads it.
     */
    private UserPresenterCard userPresenter;

    public UserPresenterCard getUserPresenter() {
        // Created through the BusImpl registry by class name on first use and cached, so later
        // calls reuse the same instance.
        if(userPresenter == null){
            userPresenter = (UserPresenterCard) BusImpl.getInstance().createPresenter(UserPresenterCard.class.getName());
        }
        return userPresenter;
    }

    /**
     * The SDK result text is only logged. The view gets (true, 0) on success and (false, -1) on
     * any failure, so the SDK's own error code is never passed on.
     */
    public void sendVerificationCode(String value, String type){
        AngleFitSdk
            .getInstance()
            .getVerificationCode(value, type, new ResultCallback<String>() {
                @Override
                public void success(String result) {
                    FileLogUtils.writeVerificationCodeLog("获取验证码成功" + result);
                    if (isViewAttached()) {
                        getView().onVerificationSent(true, 0);
                    }
                }

                @Override
                public void error(AGException e) {
                    FileLogUtils.writeVerificationCodeLog("获取验证码失败" + e.toString());
                    if (isViewAttached()) {
                        getView().onVerificationSent(false, -1);
                    }
                }
            });
    }

    /**
     * 验证验证码
     */
    public void commitVerificationCode2(String value, String type, String code) {
        // Same reporting as sendVerificationCode: success logs the result and reports (true, 0),
        // and any error logs the exception and reports (false, -1).
        AngleFitSdk
            .getInstance()
            .commitVerificationCode(value, type, code, new ResultCallback<String>() {
                @Override
                public void success(String result) {
                    FileLogUtils.writeVerificationCodeLog("校验验证码成功" + result);
                    if (isViewAttached()) {
                        getView().onVerificationChecked(true, 0);
                    }
                }

                @Override
                public void error(AGException e) {
                    FileLogUtils.writeVerificationCodeLog("校验验证码失败" + e.toString());
                    if (isViewAttached()) {
                        getView().onVerificationChecked(false, -1);
                    }
                }
            });
    }

    /**
     * The country code is stored in AppPrefs only after the server accepts the change, and only
     * when mobile is non-empty; an empty mobile leaves the stored code unchanged.
     */
    public void changeMobile2(final String countryCode,
                              final String mobile,
                              final String code,
                              final String token) {
        getUserPresenter().changeMobile(countryCode, mobile, code, token, new ResultCallback<String>() {
            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(mobile)) {
                    AppPrefs.setCountryCode(countryCode);
                }
                Logger.logInfo("修改账户成功");
                if(isViewAttached()) {
                    getView().notifySuccess();
                }
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("修改账户失败："+ e.getDescription());
                if(isViewAttached()) {
                    // A null exception maps to -1; otherwise the server's error code is passed
                    // through.
                    getView().notifyErrorCode(e != null ? e.getErrorCode() : -1);
                }
            }
        });
    }

    /**
     * 修改密码
     *
     * @param newPassword 新密码
     */
    public void changePassword2(String contact, String contactType, String verificationCode, final String newPassword, String langType) {
        // The password is written only in the success path and before the view is told, so a
        // failed change leaves the stored password as it was.
        AngleFitSdk
            .getInstance()
            .changePassword(contact, contactType, verificationCode, newPassword, langType, new ResultCallback<String>() {
                @Override
                public void success(String result) {
                    //save new password to local.
                    SpUtils.putValue("CURRENT_PWD_KEY", newPassword);
                    if (isViewAttached()) {
                        getView().notifySuccess();
                    }
                }

                @Override
                public void error(AGException e) {
                    if (isViewAttached()) {
                        getView().notifyErrorCode(e != null ? e.getErrorCode() : -1);
                    }
                }
            });
    }

    /**
     * The language is sent as the string form of AppUtils.getLanguage(). Success calls
     * notifyCodeSent, and errors go to notifyFailure with the exception.
     */
    public void sendEmailCode2(String email){
        AngleFitSdk
            .getInstance()
            .sendEmailCode(email, "" + AppUtils.getLanguage(), new ResultCallback<String>() {
                @Override
                public void success(String result) {
                    Logger.info( "发送邮箱验证成功：" + result);
                    if (isViewAttached()) {
                        getView().notifyCodeSent();
                    }
                }


                @Override
                public void error(AGException e) {
                    if (isViewAttached()) {
                        getView().notifyFailure(e);
                    }
                }
            });
    }

    /**
     * A path to a file that does not exist is replaced by null, so the feedback goes out without
     * an attachment. The two fixed arguments are 0 and null.
     */
    public void submitFeedback(String account, String contact, String content, String phoneModel, String appVersion, String systemVersion, String filePath, final ResultCallback<Boolean> callback){
        if(!new File(filePath).exists()) {
            filePath = null;
        }
        AngleFitSdk
            .getInstance()
            .setFeedBackInfo(account, 0, contact, content, phoneModel, appVersion, systemVersion, null, filePath, new ResultCallback<Boolean>() {
                // Results go straight to the caller's callback with no attachment check, so the
                // caller receives them even after the view is detached.
                @Override
                public void success(Boolean result){
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
    }

    /**
     * Same mapping as the account-status presenter: success reports false, codes 10013 and 10043
     * report true, and any other error goes to onAccountError.
     */
    public void checkAccountStatus2(String account, String account_type, String lang_type){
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
                    if (errorCode != 10013 && errorCode != 10043) {
                        getView().onAccountError(e);
                    } else {
                        getView().onAccountStatus(true);
                    }
                }
            }
        });
    }

    /**
     * Called from the inherited countdown. diff is the remaining time in milliseconds, roughly
     * 119000 one second after the start.
     */
    @Override
    public void onCountdownTick(long diff) {
        if(isViewAttached()) {
            getView().onCountdownTick(diff);
        }
    }

    @Override
    public void onCountdownFinished() {
        if(isViewAttached()) {
            getView().onCountdownFinished();
        }
    }
}
