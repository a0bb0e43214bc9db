/*
 * Resets the account password with a verification code sent either to a phone number or to an
 * email address, chosen from the "PHONE" intent extra. Text watchers copy the two inputs into
 * newPassword and verificationCode, and the confirm button is enabled only when both are long
 * enough. Requesting a code calls the presenter's SMS or email sender, and its callbacks
 * (onVerificationSent or notifyCodeSent) start a countdown that relabels the request button and
 * later re-enables it. Confirming first checks a phone code through the presenter;
 * onVerificationChecked then asks for the password change, whose outcome arrives in notifySuccess
 * or notifyErrorCode.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.util.PhoneUtil;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.login.account.AccountVerifyPresenter;
import com.vallelia.dongha_ls.modules.login.account.AccountVerifyView;
import com.vallelia.dongha_ls.modules.login.adapter.SimpleTextWatcher;
import com.vallelia.dongha_ls.modules.login.ui.VerificationCodeBaseActivity;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.StringUtils;

import java.io.File;

public class SetPasswordActivity extends VerificationCodeBaseActivity<AccountVerifyPresenter, AccountVerifyView>
        implements AccountVerifyView {
    @BindView(R.id.view_title)
    TitleView titleView;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.newPwdEt)
    EditText newPwdEt;
    @BindView(R.id.et_verificationcode)
    EditText et_verificationcode;
    @BindView(R.id.tv_get_verificationcode)
    TextView tv_get_verificationcode;
    @BindView(R.id.bt_sure)
    TextView bt_sure;

    /**
     * Starts as "86", but initData replaces it with the stored country code; it prefixes phone
     * numbers in code requests, in the password change and in the feedback contact string.
     */
    private String countryCode = "86";
    /**
     * After initData at most one of phone and email is filled from the intent extra. phone starts
     * as "", so the length and isEmpty checks never see null, while email stays null for phone
     * accounts.
     */
    private String phone = "";
    private String email;
    /**
     * Both hold trimmed input text kept current by the watchers in initListener; starting empty
     * lets updateSureButton run from initView before anything is typed.
     */
    private String verificationCode = "";
    private String newPassword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        // Masks the password field and starts the confirm button disabled, since both inputs are
        // still empty.
        newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        updateSureButton();
        titleView.setCenterText(getResources().getString(R.string.forget_pw));
    }

    /**
     * Chooses email or phone mode by whether the extra looks like an email, and the title and
     * reminder texts follow that choice. A missing or empty extra sets neither mode and leaves the
     * labels as the layout defines them.
     */
    @Override
    public void initData() {
        String phone_email = getIntent().getStringExtra("PHONE");
        if (!TextUtils.isEmpty(phone_email)) {
            if (StringUtils.isEmail(phone_email)) {
                email = phone_email;
                tvPhoneTitle.setText(R.string.current_email);
                tvRemind.setText(R.string.change_email_pwd_remind);
            } else {
                phone = phone_email;
                tvPhoneTitle.setText(R.string.current_phone);
                tvRemind.setText(R.string.change_phone_pwd_remind);
            }

            tv_phone_number.setText(phone_email);
        }

        countryCode = AppPrefs.getCountryCode();
    }

    @Override
    public void initListener() {
        newPwdEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means spaces alone never count toward the length thresholds, and the
                // trimmed text is what gets sent as the new password.
                newPassword = editable.toString().trim();
                updateSureButton();
            }
        });

        et_verificationcode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                verificationCode = editable.toString().trim();
                updateSureButton();
            }
        });
        titleView.setLeftClickListener(view -> finish());
    }

    private void updateSureButton() {
        // The button is enabled only when the password has at least 6 characters and the code at
        // least 4; for example, a 6-character password with a 3-digit code stays dimmed at half
        // alpha.
        if (newPassword.length() < 6 || verificationCode.length() < 4) {
            bt_sure.setAlpha(0.5f);
            bt_sure.setEnabled(false);
        } else {
            bt_sure.setAlpha(1);
            bt_sure.setEnabled(true);
        }
    }

    /**
     * One handler for the three clickable views wired up in the view binding, dispatching on the
     * view id.
     */
    @OnClick({R.id.tv_get_verificationcode, R.id.bt_sure, R.id.failFeedbackTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verificationcode:
                sendVerificationCode();
                break;
            case R.id.failFeedbackTv:
                showLoading();
                // The report appends the running failCount to the text and attaches the
                // verification log file from the log directory; phoneStr is the country code, a
                // space and the phone, so in email mode it holds only the code and the space.
                String content = getString(R.string.verification_fail_feedback) + failCount;
                String phoneStr = countryCode + " " + phone;
                String phoneType = PhoneUtil.getBrand();
                String type = "1";
                String version = "" + PhoneUtil.getOsVersion();

                String filePath = FileLogUtils.logPath + File.separator + "verificationCode_log.txt";

                presenter.submitFeedback(BusImpl.getInstance().getCurrentUserId(),
                        content, phoneStr, phoneType, type, version, filePath, new ResultCallback() {
                            @Override
                            public void success(Object o) {
                                // The Boolean result is cast but not used; every success shows the
                                // same toast.
                                handleFeedbackResult((Boolean) o);
                            }

                            private void handleFeedbackResult(Boolean result) {
                                hideLoading();
                                showToast(R.string.verification_feedback);
                            }

                            @Override
                            public void error(AGException exception) {
                                hideLoading();
                                showToast(R.string.upload_failed);
                            }
                        });
                break;
            case R.id.bt_sure:
                if (!isInputValid()) {
                    return;
                }
                showLoading();
                // Phone accounts have the code checked by the presenter first, with the answer
                // coming back through onVerificationChecked. Email accounts skip that round trip
                // and go straight to the password change by calling onVerificationChecked(true, 0)
                // directly.
                if (TextUtils.isEmpty(email)) {
                    presenter.commitVerificationCode2(countryCode, phone.trim(), verificationCode);
                } else {
                    onVerificationChecked(true, 0);
                }
                break;
        }
    }

    /**
     * A code can only be requested, and the change confirmed, once a password of 6+ characters is
     * typed; the network is checked last.
     */
    private boolean isInputValid() {
        if (newPassword.length() < 6) {
            showToast(R.string.pls_input_newpw);
            return false;
        }
        return checkNetwork();
    }

    /**
     * After more than five requests on this screen, a warning toast is shown and the request is
     * held back by 3000 ms; for instance, the seventh request (failCount 6) waits three seconds.
     * failCount, inherited from the base activity, is incremented inside the delayed task whether
     * or not the send later succeeds.
     */
    private void sendVerificationCode() {
        if (!isInputValid()) {
            return;
        }
        int delay = 0;
        if (failCount > 5) {
            showToast(R.string.verification_more_tip);
            delay = 3000;
        }

        postDelayed(() -> {
            showLoading();
            // An empty phone means email mode, so the email sender is used; otherwise an SMS code
            // goes to the country code and the trimmed number.
            if (TextUtils.isEmpty(phone)) {
                presenter.sendEmailCode2(email);
            } else {
                presenter.sendVerificationCode(countryCode, phone.trim());
            }
            failCount += 1;
        }, delay);
    }

    @Override
    public void onVerificationChecked(boolean success, int errorCode) {
        // On success the loading indicator stays up, because the password change that follows ends
        // in notifySuccess or notifyErrorCode, and both hide it. On failure, code 603 and the
        // group 466, 468 and -1 each get their own toast, and any other code gets the generic
        // failure message.
        if (success) {
            presenter.changePassword2(countryCode, phone, email, newPassword, verificationCode);
        } else {
            hideLoading();
            if (errorCode == 603) {
                showToast(R.string.number_style_error);
                return;
            } else if (errorCode == 466 || errorCode == 468 || errorCode == -1) {
                showToast(R.string.verification_code_error);
                return;
            }
            showToast(R.string.get_verification_code_fail);
        }
    }

    @Override
    public void onVerificationSent(boolean success, int errorCode) {
        hideLoading();
        if (success) {
            // Stops the request button taking clicks until onCountdownFinished makes it clickable
            // again.
            tv_get_verificationcode.setClickable(false);
            presenter.startCountdown();
        } else {
            showToast(R.string.send_verification_code_fail);
        }
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {
        // Cuts the time to whole seconds, so 59,999 ms shows 59. Only the seconds part of the
        // formatted text is colored, found by indexOf in the final string.
        int figure = (int) millisUntilFinished / 1000;
        String second = figure + getString(R.string.second);
        String str = String.format(getString(R.string.again_send1), second);
        int start = str.indexOf(second);
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColorCompat(R.color.color_ff0000));
        ss.setSpan(colorSpan, start, start + second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_get_verificationcode.setText(ss);
    }

    @Override
    public void onCountdownFinished() {
        // Restores the plain resend label in one color across the whole text and makes the button
        // clickable again.
        String str = getString(R.string.again_send2);
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColorCompat(R.color.color_2A416B));
        ss.setSpan(colorSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_get_verificationcode.setText(ss);
        tv_get_verificationcode.setClickable(true);
    }

    @Override
    public void notifySuccess() {
        hideLoading();
        showToast(getString(R.string.change_success));
        // RESULT_OK tells the launching screen that the password was changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void notifyErrorCode(int errorCode) {
        // Loading is hidden first in every case; password-change errors 10012, 10013 and 10014
        // each get a specific toast, and any other code gets the generic change-failed message.
        hideLoading();
        switch (errorCode) {
            case 10012:
                showToast(R.string.number_style_error);
                break;
            case 10013:
                showToast(R.string.phone_already_regist);
                break;
            case 10014:
                showToast(R.string.verification_code_error);
                break;
            default:
                showToast(R.string.change_fail);
                break;
        }
    }

    @Override
    public void notifyCodeSent() {
        // Email-code path: the same countdown start as a successful SMS send, plus a toast about
        // the email.
        hideLoading();
        showToast(R.string.verification_email_send_success_tip);
        tv_get_verificationcode.setClickable(false);
        presenter.startCountdown();
    }

    @Override
    public void notifyFailure(AGException exception) {
        // Every presenter failure is reported as a network problem, whatever the exception.
        hideLoading();
        showToast(R.string.network_unavailable);
    }

    /**
     * The account-existence callbacks of the shared view interface do nothing on this screen.
     */
    @Override
    public void onAccountStatus(boolean exist) {

    }

    @Override
    public void onAccountError(AGException exception) {

    }
}
