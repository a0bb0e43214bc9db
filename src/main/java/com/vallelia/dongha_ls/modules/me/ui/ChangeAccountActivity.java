/*
 * Lets the signed-in user replace the current phone number or email, given as the "PHONE" extra,
 * after proving control of the new one with a code. initData picks phone or email mode by hiding
 * one input, and that visibility then acts as the mode flag for checkInput, updateSubmitButton,
 * the click handler and onAccountStatus. Requesting a code first runs checkAccountStatus2.
 * onAccountStatus then sends an SMS or email code, and onVerificationSent or notifyCodeSent starts
 * the presenter countdown whose ticks rewrite the resend label. Confirming verifies an SMS code
 * through commitVerificationCode2 (email mode goes straight to onVerificationChecked), then
 * changeMobile2 ends in notifySuccess or notifyErrorCode.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.util.PhoneUtil;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.login.account.AccountVerifyPresenter;
import com.vallelia.dongha_ls.modules.login.account.AccountVerifyView;
import com.vallelia.dongha_ls.modules.login.adapter.SimpleTextWatcher;
import com.vallelia.dongha_ls.modules.login.ui.CountryCodeActivity;
import com.vallelia.dongha_ls.modules.login.ui.VerificationCodeBaseActivity;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.StringUtils;

import java.io.File;

public class ChangeAccountActivity extends VerificationCodeBaseActivity<AccountVerifyPresenter, AccountVerifyView> implements AccountVerifyView {

    @BindView(R.id.view_title)
    TitleView titleView;
    @BindView(R.id.countryCodeTv)
    TextView countryCodeTv;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.emailEt)
    EditText et_email;
    @BindView(R.id.et_verificationcode)
    EditText et_verificationcode;
    @BindView(R.id.tv_get_verificationcode)
    TextView tv_get_verificationcode;
    @BindView(R.id.bt_sure)
    TextView bt_sure;
    @BindView(R.id.leftImage)
    ImageView leftImage;

    /**
     * Holds the "PHONE" extra as given; initData overwrites the empty default, with null if the
     * intent lacks that extra.
     */
    private String account = "";
    /**
     * Stays null until the email watcher first fires, so in phone mode it is passed on as null to
     * checkAccountStatus2 and changeMobile2.
     */
    private String email;
    private String phone = "";
    /**
     * Digits without a plus, replaced from CountryCodeActivity's result; countryCodeTv shows it
     * with a "+" prefix, and that displayed text, not this field, is what isValidPhone receives.
     */
    private String countryCode = "86";
    private String verificationCode = "";

    /**
     * Each watcher copies its field's trimmed text into the matching field and re-evaluates the
     * submit button, so the button follows the latest edit.
     */
    private SimpleTextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            phone = editable.toString().trim();
            updateSubmitButton();
        }
    };
    private SimpleTextWatcher verificationCodeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            verificationCode = editable.toString().trim();
            updateSubmitButton();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @Override
    public void initTitle() {
        // updatePhoneFilter runs here so the starting country code gets its length limit before
        // any typing.
        titleView.setCenterText(getResources().getString(R.string.account));
        updatePhoneFilter();
        updateSubmitButton();
    }

    @Override
    public void bindListeners() {
        et_phone.addTextChangedListener(phoneWatcher);
        et_verificationcode.addTextChangedListener(verificationCodeWatcher);
        titleView.setLeftClickListener(view -> finish());
        et_email.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                email = editable.toString().trim();
                updateSubmitButton();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null){
            // A valid email selects email mode and any other non-empty value selects phone mode;
            // with a null or empty extra neither branch runs, so both inputs keep their layout
            // visibility.
            account = intent.getStringExtra("PHONE");
            if (!TextUtils.isEmpty(account)){
                if(StringUtils.isEmail(account)){
                    et_phone.setVisibility(View.GONE);
                    et_email.setVisibility(View.VISIBLE);
                    leftImage.setImageResource(R.mipmap.ic_mail_gray);
                    countryCodeTv.setVisibility(View.GONE);
                    tvPhoneTitle.setText(R.string.current_email);
                    tvRemind.setText(R.string.change_email_remind);
                } else {
                    et_email.setVisibility(View.GONE);
                    et_phone.setVisibility(View.VISIBLE);
                    leftImage.setImageResource(R.mipmap.ic_grey_down_arrow);
                    countryCodeTv.setVisibility(View.VISIBLE);
                    tvPhoneTitle.setText(R.string.current_phone);
                    tvRemind.setText(R.string.change_phone_remind);
                }
                tv_phone_number.setText(account);
            }
        }
    }

    @OnClick({R.id.countryCodeLayout, R.id.bt_sure, R.id.failFeedbackTv, R.id.tv_get_verificationcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.countryCodeLayout:
                // Choosing a country matters only in phone mode; request code 12 is matched again
                // in onActivityResult.
                if (et_phone.getVisibility() == View.VISIBLE) {
                    openActivityForResult(CountryCodeActivity.class, 12, null);
                }
                break;
            case R.id.tv_get_verificationcode:
                // Once sendCount exceeds 5, a warning toast shows and the request waits 3000 ms;
                // e.g. with sendCount at 6 the check is delayed, at 2 it starts at once. sendCount
                // rises only when the delayed block runs.
                if (checkInput()) {
                    int delayMillis = 0;
                    if (sendCount > 5) {
                        showToastRes(R.string.verification_more_tip);
                        delayMillis = 3000;
                    }
                    runDelayed(() -> {
                        showLoading();
                        // The account's availability is checked first; the code itself is sent
                        // from onAccountStatus only if the new account is free.
                        presenter.checkAccountStatus2(countryCode, phone, email);
                        sendCount++;
                    }, delayMillis);
                }
                break;
            case R.id.failFeedbackTv:
                showLoading();
                // The feedback text carries the number of sends so far, and the verification log
                // path is attached; the callback only hides loading and reports the outcome.
                String content = getString(R.string.verification_fail_feedback) + sendCount;
                String logPath = FileLogUtils.logPath + File.separator + "verificationCode_log.txt";
                presenter.submitFeedback(BusImpl.getInstance().getCurrentUserId(), content, countryCode + " " + phone, PhoneUtil.getBrand(), "1", PhoneUtil.getOsVersion() + "", logPath, new ResultCallback<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        hideLoading();
                        showToastRes(R.string.verification_feedback);
                    }

                    @Override
                    public void error(AGException e) {
                        hideLoading();
                        showToastRes(R.string.upload_failed);
                    }
                });
                break;
            case R.id.bt_sure:
                if (checkInput()) {
                    showLoading();
                    // Phone mode has the server verify the SMS code first; email mode calls
                    // onVerificationChecked(true, 0) directly, so an email code is checked only
                    // inside changeMobile2.
                    if (et_phone.getVisibility() == View.VISIBLE) {
                        presenter.commitVerificationCode2(countryCode, phone.trim(), verificationCode);
                    } else {
                        onVerificationChecked(true, 0);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply to request 12 must carry the "CountryCode" extra; after it is stored,
        // the phone length filter and button state are recomputed for the new code.
        if (resultCode == Activity.RESULT_OK && 12 == requestCode) {
            countryCode = data.getStringExtra("CountryCode");
            countryCodeTv.setText("+" + countryCode);
            updatePhoneFilter();
            updateSubmitButton();
        }
    }

    /**
     * The new phone number or email must be valid, else its toast shows; the network is checked
     * last.
     */
    private boolean checkInput() {
        if (et_phone.getVisibility() == View.VISIBLE && !StringUtils.isValidPhone(countryCodeTv.getText().toString(), phone)) {
            showToastRes(R.string.number_style_error);//手机号码格式错误
            return false;
        }
        if (et_email.getVisibility() == View.VISIBLE && !StringUtils.isEmail(email)) {
            showToastRes(R.string.email_style_error);
            return false;
        }
        return checkNetwork();
    }

    private void updateSubmitButton() {
        // Enabled only when the visible input holds a valid phone or email and the code is exactly
        // 4 characters; e.g. a valid email with code "123" leaves the button disabled at half
        // alpha.
        if (((et_phone.getVisibility() == View.VISIBLE && StringUtils.isValidPhone(countryCodeTv.getText().toString(), phone)) || (et_email.getVisibility() == View.VISIBLE && StringUtils.isEmail(email))) && verificationCode.length() == 4) {
            bt_sure.setAlpha(1.0f);
            bt_sure.setEnabled(true);
        } else {
            bt_sure.setAlpha(0.5f);
            bt_sure.setEnabled(false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        phoneWatcher = null;
        verificationCodeWatcher = null;
    }

    @Override
    public void onVerificationChecked(boolean isVerification, int errorCode) {
        // On success the change request itself is made, and the loading shown by the caller stays
        // up until notifySuccess or notifyErrorCode.
        if (isVerification) {
            presenter.changeMobile2(countryCode, phone, email, verificationCode);
        } else {
            hideLoading();
            // Code 603 and the group 466, 468 and -1 each map to their own toast; any other
            // failure gets the generic get-code toast.
            if (errorCode == 603) {
                showToastRes(R.string.number_style_error);
            } else if (errorCode == 466 || errorCode == 468 || errorCode == -1) {
                showToastRes(R.string.verification_code_error);
            } else {
                showToastRes(R.string.get_verification_code_fail);
            }
        }
    }

    @Override
    public void onVerificationSent(boolean success, int errCode) {
        hideLoading();
        if (success) {
            // Resend taps are ignored until onCountdownFinished makes the view clickable again.
            tv_get_verificationcode.setClickable(false);
            presenter.startCountdown();
        } else {
            showToastRes(R.string.send_verification_code_fail);
        }
    }

    @Override
    public void onCountdownTick(long millis) {
        // The cast applies to millis before the division, so seconds are truncated: 59999 ms shows
        // 59. The seconds text is then located in the formatted string, and that range is colored
        // red.
        String timeText = (int) millis / 1000 + getString(R.string.second);
        String content = String.format(getString(R.string.again_send1), timeText);
        int index = content.indexOf(timeText);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getColorCompat(R.color.color_ff0000));
        spannableString.setSpan(whiteSpan, index, index + timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_get_verificationcode.setText(spannableString);
    }

    @Override
    public void onCountdownFinished() {
        // Restores the resend prompt in the normal color and re-enables the tap that
        // onVerificationSent or notifyCodeSent disabled.
        String again_send = getString(R.string.again_send2);
        SpannableString spanString = new SpannableString(again_send);
        ForegroundColorSpan span = new ForegroundColorSpan(getColorCompat(R.color.color_2A416B));
        spanString.setSpan(span, 0, again_send.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_get_verificationcode.setText(spanString);
        tv_get_verificationcode.setClickable(true);
    }

    @Override
    public void notifySuccess() {
        hideLoading();
        showToast(getString(R.string.change_success));
        Intent intent = new Intent();
        // Phone mode fills phone, so the new number is returned; in email mode phone stays empty
        // and the email goes back under "CHANGED_ACCOUNT".
        String changedAcc = TextUtils.isEmpty(phone) ? email : phone;
        intent.putExtra("CHANGED_ACCOUNT", changedAcc);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void notifyErrorCode(int errCode) {
        hideLoading();
        if (errCode == 10012) {//输入手机号格式有误
            showToastRes(R.string.number_style_error);
        } else if (errCode == 10013 || errCode == 10043) {//手机已存在
            showToastRes(R.string.phone_already_regist);
        } else if (errCode == 300102 || errCode == 300103 || errCode == 300104 || errCode == 300105 ||
                errCode == 10014 || errCode == 10015 || errCode == 10046) {
            showToastRes(R.string.verification_code_error);
        } else {
            // Any code not listed above falls back to the generic change-failed toast.
            showToastRes(R.string.change_fail);
        }
    }

    @Override
    public void onAccountStatus(boolean isExist) {
        // A taken account ends the flow here; otherwise the input that is visible decides between
        // the SMS and the email path.
        if (isExist) {
            hideLoading();
            showToastRes(R.string.phone_already_regist);
        } else {
            if(et_phone.getVisibility() == View.VISIBLE){
                presenter.sendVerificationCode(countryCode, phone.trim());
            } else {
                presenter.sendEmailCode2(email);
            }
        }
    }

    @Override
    public void onAccountError(AGException e) {
        hideLoading();
        showToastRes(R.string.network_unavailable);
    }

    private void updatePhoneFilter() {
        // Only code "86" limits the field to 11 characters; any other code sets an empty filter
        // array, which also drops a limit set earlier.
        if (countryCode.equals("86")) {
            et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            et_phone.setFilters(new InputFilter[]{});
        }
    }

    @Override
    public void notifyCodeSent() {
        // Email counterpart of onVerificationSent: a success toast, then the same resend lock and
        // countdown.
        hideLoading();
        showToastRes(R.string.verification_email_send_success_tip);
        tv_get_verificationcode.setClickable(false);
        presenter.startCountdown();
    }

    @Override
    public void notifyFailure(AGException e) {
        hideLoading();
        showToastRes(R.string.network_unavailable);
    }
}
