/*
 * Runs the verification-code step of the login flow for phone or email. initData reads the Intent
 * extras, picks email mode when an email is given, and sends the first code through the presenter.
 * The presenter then calls back onVerificationSent or notifyCodeSent to start the resend
 * countdown, and ticks arrive through onCountdownTick. Confirm is enabled only when exactly four
 * characters are typed. A valid code leads to one of three presenter calls: bind, change password
 * or register. Their results come back through the notify methods, which open the next screen or
 * show an error toast. sendCount, code and the mode flags are shared by all of these steps.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.util.PhoneUtil;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.devicebind.view.VerificationCodeEditText;
import com.vallelia.dongha_ls.modules.devicebind.view.VerificationCodeListener;
import com.vallelia.dongha_ls.modules.login.account.RegisterPresenter;
import com.vallelia.dongha_ls.modules.login.account.RegisterView;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;

import java.io.File;

/**
 * des:注册验证码界面
 */
public class VerificationCodeActivity extends LoginAndRegisterBaseActivity<RegisterPresenter, RegisterView> implements RegisterView {
    /**
     * Counts the code requests actually issued. It rises only when a send runs while the network
     * is available. It is appended to the feedback text, and once it is above 5 a resend is
     * delayed by 3 s.
     */
    private int sendCount;
    @BindView(R.id.tv_cool_bind_title)
    TitleView tvCoolBindTitle;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.verification_et)
    VerificationCodeEditText verificationEt;
    @BindView(R.id.tv_comfire)
    TextView tvComfire;
    @BindView(R.id.tv_no_recevie)
    TextView tvNoRecevie;
    /**
     * The fields from here to userId are filled once from the Intent extras in initData. With no
     * extras they keep their defaults, so phone mode is chosen.
     */
    private String countryCode;
    private String phone;
    private String pwd;
    private boolean findPwd;

    /**
     * bindAccount takes priority over findPwd in onVerificationChecked and handleRegisterError;
     * with neither set, the flow is a plain registration.
     */
    private boolean bindAccount;
    private boolean isNeedSetPersonal;
    private String userId;
    /**
     * Holds the last input text, refreshed by updateConfirmButton. It starts empty so the length
     * check works before any typing, and it is the value passed on to the bind, change and
     * register calls.
     */
    private String code = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    /*
     * 是否用邮箱验证
     * */
    private boolean isEmailMode;
    private String email;

    @Override
    public void initViews() {
        // Runs the length check once with an empty input, so confirm starts dimmed and disabled.
        updateConfirmButton();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            countryCode = bundle.getString("COUNTRYCODE");
            phone = bundle.getString("PHONE");
            pwd = bundle.getString("PWD");
            email = bundle.getString("EMAIL");
            bindAccount = bundle.getBoolean("BIND_ACCOUNT");
            isNeedSetPersonal = bundle.getBoolean("IS_NEED_SET_PERSONAL");
            userId = bundle.getString("USERID");
            //是否是找回密码
            findPwd = bundle.getBoolean("FIND_PWD");
        }
        // An empty or missing email means phone mode; any other value switches every later send to
        // the email path.
        if (TextUtils.isEmpty(email)) {
            isEmailMode = false;
            sendPhoneCode();
        } else {
            isEmailMode = true;
            sendEmailCode();
        }
    }

    private void sendPhoneCode() {
        // With countryCode "86" and phone "5550100", this builds "+86 5550100". indexOf finds it
        // inside the formatted text so that only that part is coloured black.
        String phoneStr = "+" + countryCode + " " + phone;
        String phoneDes = String.format(getString(R.string.verification_code_des), phoneStr);
        int lastIndex = phoneDes.indexOf(phoneStr);
        SpannableString spanPhone = new SpannableString(phoneDes);
        spanPhone.setSpan(new ForegroundColorSpan(getColorCompat(R.color.black)), lastIndex, lastIndex + phoneStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRemind.setText(spanPhone);
        // Shows the full 120 s in the resend line before any request. Live ticks start only after
        // the presenter reports a successful send.
        showCountdown(120 * 1000);
        // When offline, no request is made and sendCount stays the same, but the hint and
        // countdown text are still shown.
        if (isNetworkAvailable()) {
            showLoading();
            presenter.sendVerificationCode(countryCode, phone.trim());
            sendCount++;
        }
    }

    private void sendEmailCode() {
        // Same as sendPhoneCode, except the email address itself is the highlighted part.
        String phoneDes = String.format(getString(R.string.verification_email_des), email);
        int lastIndex = phoneDes.indexOf(email);
        SpannableString spanPhone = new SpannableString(phoneDes);
        spanPhone.setSpan(new ForegroundColorSpan(getColorCompat(R.color.black)), lastIndex, lastIndex + email.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRemind.setText(spanPhone);
        showCountdown(120 * 1000);
        if (isNetworkAvailable()) {
            showLoading();
            presenter.sendEmailCode3(email);
            sendCount++;
        }
    }

    @Override
    public void initListeners() {
        // Only onTextChanged does anything here. Every edit re-checks the input length and
        // refreshes code.
        verificationEt.setOnVerificationCodeChangedListener(new VerificationCodeListener.SimpleTextWatcher() {
            @Override
            public void onVerificationCodeChanged(CharSequence s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }
        });

        tvCoolBindTitle.setLeftClickListener(v -> finish());
    }

    /**
     * Example: "123" leaves confirm at alpha 0.5 and disabled, and "1234" makes it opaque and
     * enabled. Five or more characters disable it again.
     */
    private void updateConfirmButton() {
        code = verificationEt.getText().toString();
        if (code.length() == 4) {
            tvComfire.setAlpha(1f);
            tvComfire.setEnabled(true);
        } else {
            tvComfire.setAlpha(0.5f);
            tvComfire.setEnabled(false);
        }

    }

    @OnClick({R.id.failFeedbackTv, R.id.tv_comfire, R.id.tv_no_recevie})
    public void onViewClicked(View view) {
        // None of the three buttons does anything while offline; no toast or loading state is
        // shown.
        if (!isNetworkAvailable()) return;
        switch (view.getId()) {
            case R.id.failFeedbackTv:
                showLoading();
                // The current send count is appended to the feedback text. The path of a log file
                // under FileLogUtils.logPath goes with the report.
                String content = getString(R.string.verification_fail_feedback) + sendCount;
                String address = FileLogUtils.logPath + File.separator + "verificationCode_log.txt";
                String contact = countryCode + " " + phone;
                String model = PhoneUtil.getBrand();
                String type = "1";
                String systemVersion = PhoneUtil.getOsVersion() + "";
                // Any success shows the same toast, whatever the Boolean holds; errors show the
                // upload-failed toast. Both paths hide the loading state.
                presenter.submitFeedback(userId, content, contact, model, type, systemVersion, address, new ResultCallback() {

                    @Override
                    public void success(Object obj) {
                        onFeedbackResult((Boolean) obj);

                    }

                    public void onFeedbackResult(Boolean result) {
                        hideLoading();
                        showToast(R.string.verification_feedback);
                    }

                    @Override
                    public void error(AGException e) {
                        hideLoading();
                        showToast(R.string.upload_failed);
                    }

                });

                break;
            case R.id.tv_comfire:
                showLoading();
                // In phone mode the code is checked by the presenter, and the answer comes back
                // through onVerificationChecked. In email mode it is accepted at once, and the
                // code is only sent along with the bind, change or register call.
                if (TextUtils.isEmpty(email)) {
                    presenter.commitVerificationCode3(countryCode, phone.trim(), code);
                } else {
                    onVerificationChecked(true, 0);
                }
                break;
            case R.id.tv_no_recevie:
                // After the first send and five resends, sendCount is 6: the tip toast shows and
                // the resend waits 3000 ms. At 5 or below it runs with no delay.
                int retryCount = sendCount > 5 ? 3 * 1000 : 0;
                if (sendCount > 5) {
                    showToast(R.string.verification_more_tip);
                }
                // The phone path locks the resend button right away. The email path leaves it
                // clickable until notifyCodeSent locks it.
                runDelayed(() -> {
                    showLoading();
                    if (isEmailMode) {
                        presenter.sendEmailCode3(email);
                    } else {
                        presenter.sendVerificationCode(countryCode, phone.trim());
                        //避免短时间内重复点击
                        tvNoRecevie.setClickable(false);
                    }

                    sendCount++;
                }, retryCount);
                break;
        }
    }

    @Override
    public void onVerificationChecked(boolean valid, int status) {
        if (valid) {
            if (bindAccount) {
                presenter.bindPhone2(userId, countryCode, phone, pwd, email, code);
            } else if (findPwd) {
                presenter.changePassword3(countryCode, phone, email, pwd, code);
            } else {
                presenter.register(countryCode, phone, email, pwd, code);
            }
        } else {
            hideLoading();
            if (status == 603) {
                showToast(R.string.number_style_error);
            } else if (status == 466 || status == 468 || status == -1) {
                showToast(R.string.verification_code_error);
            } else {
                showToast(R.string.get_verification_code_fail);
            }
        }
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {
        showCountdown(millisUntilFinished);
    }

    private void showCountdown(long millisUntilFinished) {
        // The cast applies before the division, so 119,500 ms becomes 119,500 and then 119 s. The
        // seconds string is coloured inside the formatted sentence.
        int time = (int) millisUntilFinished / 1000;
        String timeStr = String.valueOf(time) + getString(R.string.second);
        String remindDes = String.format(getString(R.string.again_send1), timeStr);
        int lastIndex = remindDes.indexOf(timeStr);
        SpannableString spanRemind = new SpannableString(remindDes);
        spanRemind.setSpan(new ForegroundColorSpan(getColorCompat(R.color.color_456DF1)), lastIndex, lastIndex + timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoRecevie.setText(spanRemind);
    }

    @Override
    public void onCountdownFinished() {
        String noRecevie = getString(R.string.again_send2);
        if (isEmailMode)
            noRecevie = getString(R.string.verification_email_re_send);


        SpannableString spanNoRecevie = new SpannableString(noRecevie);
        spanNoRecevie.setSpan(new ForegroundColorSpan(getColorCompat(R.color.color_456DF1)), 0, noRecevie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoRecevie.setText(spanNoRecevie);
        tvNoRecevie.setClickable(true);
    }

    @Override
    public void onVerificationSent(boolean valid, int status) {
        hideLoading();
        if (valid) {
            showToast(R.string.get_verification_code_success);
            presenter.startCountdown();
            //避免短时间内重复点击
            tvNoRecevie.setClickable(false);
            verificationEt.getText().clear();
        } else {
            showToast(R.string.send_verification_code_fail);
            onCountdownFinished();
        }
    }

    @Override
    public void notifyCodeSent() {
        hideLoading();
        showToast(R.string.verification_email_send_success_tip);
        presenter.startCountdown();
        tvNoRecevie.setClickable(false);
    }

    @Override
    public void notifyEmailError(AGException ex) {
        hideLoading();
        showToast(R.string.send_verification_code_fail);
        onCountdownFinished();
    }

    @Override
    public void notifyUserInfo(UserInfoBean bean) {
        runDelayed(() -> {
            AppPrefs.setCountryCode(countryCode);
            startActivity(new Intent(this, SetSexActivity.class));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("LOGIN_ACTIVITY_FINISH"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REGISTER_ACTIVITY_FINISH"));
            finish();
            hideLoading();
        }, 1000);
    }

    @Override
    public void notifyFailure(AGException ex) {
        Logger.logInfo("注册失败");
        handleRegisterError(ex.getErrorCode());
    }

    @Override
    public void notifyBound(UserInfoBean bean) {
        hideLoading();
        showToast(getString(R.string.bind_success));
        if (isNeedSetPersonal)
            startActivity(new Intent(this, SetSexActivity.class));
        else
            startActivity(new Intent(this, MainActivity.class));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("LOGIN_ACTIVITY_FINISH"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REGISTER_ACTIVITY_FINISH"));
        finish();
    }

    @Override
    public void notifyErrorCode(int code) {
        handleRegisterError(code);
    }

    @Override
    public void notifySuccess() {
        showToast(R.string.change_success);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REGISTER_ACTIVITY_FINISH"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("VERIFICATION_PHONE_SUCCESS_ACTIVITY_FINISH"));
        finish();
    }

    @Override
    public void notifyBindError(AGException ex) {
        handleRegisterError(ex.getErrorCode());
    }

    /**
     * Hides the loading state at once and shows the toast 500 ms later. Known codes map to format,
     * already-registered or wrong-code messages. Any other code gets a failure message chosen by
     * flow, with bind taking priority over change and change over register.
     */
    private void handleRegisterError(int code) {
        hideLoading();
        runDelayed(() -> {
            if (code == 10012) {
                showToast(R.string.number_style_error);
            } else if (code == 10013 || code == 10043) {
                showToast(R.string.phone_already_regist);
            } else if (code == 300102 || code == 300103 || code == 300104 || code == 300105 || code == 10014 || code == 10015 || code == 10046) {
                showToast(R.string.verification_code_error);
            } else {
                if (bindAccount) {
                    showToast(R.string.bind_fail);
                } else if (findPwd) {
                    showToast(R.string.change_fail);
                } else {
                    showToast(getString(R.string.register_failed));
                }
            }
        }, 500);

    }

}
