/*
 * Handles registration and related flows: sending and checking verification codes, registering,
 * sending an email code, binding a phone, changing the password and submitting feedback. Each call
 * goes to the SDK or the shared LoginPresenter and reports back to the view only while it is
 * attached. Feedback is the exception, reporting to the caller's callback instead. A successful
 * bind is saved through a newly created AccoutManagerPresenter before the view hears of it.
 * Countdown ticks and the finish from the base class are passed to the view.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

import java.io.File;

public class RegisterPresenter extends CountdownPresenter<RegisterView> {
    /**
     * Successes report (true, 0) and failures always report (false, -1); the SDK's error details
     * reach only the verification-code log.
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
    public void commitVerificationCode3(String value, String type, String code) {
        // Same reporting as sendVerificationCode, but through onVerificationChecked.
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

    public void register(String account, String password, String accountType, String code, String langType) {
        // Unlike the login flow, the returned user is not saved here; it is only handed to
        // notifyUserInfo.
        getLoginPresenter().regist(account, password, accountType, code, langType,
            new ResultCallback<UserInfoBean>() {
                @Override
                public void success(UserInfoBean userInfo) {
                    if(isViewAttached()) {
                        getView().notifyUserInfo(userInfo);
                    }
                }

                @Override
                public void error(AGException e) {
                    if(isViewAttached()) {
                        getView().notifyFailure(e);
                    }
                }
            });
    }

    public void sendEmailCode3(String email){
        // The language is sent as the string form of AppUtils.getLanguage(). Errors go to
        // notifyEmailError rather than notifyFailure.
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
                        getView().notifyEmailError(e);
                    }
                }
            });
    }

    public void bindPhone2(final String countryCode, String phone, final String code, final String token, final String platform, final String response) {
        getLoginPresenter().bindPhone(countryCode, phone, code, token, platform,
                response,
                new ResultCallback<UserInfoBean>() {
                    @Override
                    public void success(UserInfoBean userInfo) {
                        // Saved before the attachment check, so the login state is stored even if
                        // the view has gone.
                        saveLoginInfo(userInfo);
                        if(isViewAttached()) {
                            getView().notifyBound(userInfo);
                        }
                    }

                    @Override
                    public void error(AGException e) {
                        // Only a non-null exception is logged. The view gets the exception's code,
                        // or -1 when it is null.
                        if(e!=null){
                            FileLogUtils.writeThirdPlatformLoginLog(e.toString());
                        }
                        if(isViewAttached()) {
                            getView().notifyErrorCode(e != null ? e.getErrorCode() : -1);
                        }
                    }
                });
    }

    /**
     * On success the password is stored before notifySuccess runs. Failures are reported through
     * notifyBindError with the exception.
     */
    public void changePassword3(String contact, String contactType, String verificationCode, final String newPassword, String langType) {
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
                        getView().notifyBindError(e);
                    }
                }
            });
    }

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

    /**
     * Creates a new AccoutManagerPresenter from the registry on every call and passes null as the
     * second argument of loginSuccess. A null user does nothing.
     */
    public void saveLoginInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            AccoutManagerPresenter accountmanagerPresenter = (AccoutManagerPresenter) BusImpl.getInstance().createPresenter(AccoutManagerPresenter.class.getName());
            accountmanagerPresenter.loginSuccess(userInfo,null);
        }

    }

    public void submitFeedback(String account, String contact, String content, String phoneModel, String appVersion, String systemVersion, String filePath, final ResultCallback<Boolean> callback){
        // A missing file becomes null, so the feedback is sent without an attachment.
        if(!new File(filePath).exists()) {
            filePath = null;
        }
        AngleFitSdk
            .getInstance()
            .setFeedBackInfo(account, 0, contact, content, phoneModel, appVersion, systemVersion, null, filePath, new ResultCallback<Boolean>() {
                @Override
                public void success(Boolean result){
                    // Forwarded without an attachment check, so the caller sees the outcome
                    // whatever state the view is in.
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });
    }
}
