/*
 * Password recovery screen where the user enters a phone number with a country code, or an email,
 * plus a new password twice. Text watchers copy each field into a string and recompute whether the
 * submit button is enabled, while losing focus runs a per-field check that shows or hides that
 * field's error tip and colours its underline. Phone and email share one tip and one underline, so
 * only the visible field drives them. Submitting validates everything, asks the presenter for the
 * account status, and then either opens VerificationCodeActivity or offers registration. A country
 * pick comes back as request 12, and a local broadcast closes the screen.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.login.account.AccountStatusPresenter;
import com.vallelia.dongha_ls.modules.login.account.AccountStatusView;
import com.vallelia.dongha_ls.modules.login.adapter.SimpleTextWatcher;
import com.vallelia.library.utils.StringUtils;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends LoginAndRegisterBaseActivity<AccountStatusPresenter, AccountStatusView> implements AccountStatusView {

    @BindView(R.id.emailEt)
    EditText mEmailEt;
    @BindView(R.id.phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.rePassword)
    EditText mRePassword;
    @BindView(R.id.countryCodeTv)
    TextView countryCodeTv;
    @BindView(R.id.regist)
    TextView mRegist;
    @BindView(R.id.title)
    TitleView mTitle;
    @BindView(R.id.mainLayout)
    View mainLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.error_tip_phone_tv)
    TextView errorTipPhoneTv;
    @BindView(R.id.error_tip_code_tv)
    TextView errorTipPasswordTv;
    @BindView(R.id.error_tip_password_tv)
    TextView errorTipRePasswordTv;
    @BindView(R.id.leftImage)
    ImageView leftImage;
    @BindView(R.id.phone_line)
    View phoneLine;
    @BindView(R.id.password_line)
    View passwordLine;
    @BindView(R.id.repassword_line)
    View rePasswordLine;

    /**
     * Stored without a plus sign and sent as is to the presenter and to later screens; validation
     * reads countryCodeTv instead, which after a pick holds "+" plus this value.
     */
    private String countryCode = "86";
    /**
     * These four stay null until their field is first edited; email is trimmed, the others are
     * kept exactly as typed.
     */
    private String phone;
    private String email;
    private String password;
    private String rePassword;

    /**
     * Closes this screen when the verification flow's local broadcast arrives; it is registered in
     * initViews and unregistered in onDestroy.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("VERIFICATION_PHONE_SUCCESS_ACTIVITY_FINISH")) {
                ForgetPwdActivity.this.finish();
            }
        }
    };




    @Override
    public void initViews() {
        // Assigned before super.initViews() so that the value is already set during that call.
        focusView = mainLayout;
        super.initViews();
        mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mRePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Computes the submit button's starting state from the still-empty inputs.
        updateRegistButton();
        registerFinishReceiver();
        // Applies the input length rule for the default code "86".
        updatePhoneFilter();
    }

    /**
     * @param type //0 手机号码或者Email 1 密码 2 重新输入密码
     */
    public void showError(int type, int messageId) {
        // Type 0 uses the shared phone/email tip and underline, 1 the password pair, and 2 the
        // repeat pair; any other type does nothing.
        if (type == 0) {
            errorTipPhoneTv.setVisibility(View.VISIBLE);
            errorTipPhoneTv.setText(messageId);
            phoneLine.setBackgroundColor(errorColor);
        } else if (type == 1) {
            errorTipPasswordTv.setVisibility(View.VISIBLE);
            errorTipPasswordTv.setText(messageId);
            passwordLine.setBackgroundColor(errorColor);
        } else if (type == 2) {
            errorTipRePasswordTv.setVisibility(View.VISIBLE);
            errorTipRePasswordTv.setText(messageId);
            rePasswordLine.setBackgroundColor(errorColor);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initListeners() {
        //判断按钮状态
        mPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clears done by toggleLoginType, updates the stored
                // value and re-evaluates the button.
                phone = s.toString();
                updateRegistButton();
            }
        });
        mEmailEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                email = s.toString().trim();
                updateRegistButton();
            }
        });
        mPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
                updateRegistButton();
            }
        });
        mRePassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                rePassword = s.toString();
                updateRegistButton();
            }
        });

        mTitle.setLeftClickListener(v -> {
            finish();
        });

        // The title's switch label names the mode the user can move to, so email_login matches
        // phone mode, which toggleLoginType treats as active while mPhoneNumber is visible.
        mTitle.setLoginType(R.string.email_login);
        mTitle.setLoginTypeClickListener(v -> {
            toggleLoginType();
        });
        bindFocusListeners();
    }

    private void bindFocusListeners() {
        // The underline keeps the error colour while a tip is shown; otherwise it takes the accent
        // colour on focus and the plain colour on blur. The visibility check stops the hidden
        // identifier field from changing the shared line.
        mEmailEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (mEmailEt.getVisibility() == View.VISIBLE) {
                if (errorTipPhoneTv.getVisibility() == View.VISIBLE) {
                    phoneLine.setBackgroundColor(errorColor);
                } else {
                    phoneLine.setBackgroundColor(hasFocus == true ? accentColor : lineBgColor);
                }
                if (hasFocus == false){
                    checkEmail();
                }
            }
        });
        mPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (mPhoneNumber.getVisibility() == View.VISIBLE) {
                if (errorTipPhoneTv.getVisibility() == View.VISIBLE) {
                    phoneLine.setBackgroundColor(errorColor);
                } else {
                    phoneLine.setBackgroundColor(hasFocus == true ? accentColor : lineBgColor);
                }
                if (hasFocus == false){
                    checkPhoneNumber();
                }
            }
        });
        mPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (errorTipPasswordTv.getVisibility() == View.VISIBLE) {
                passwordLine.setBackgroundColor(errorColor);
            } else {
                passwordLine.setBackgroundColor(hasFocus == true ? accentColor : lineBgColor);
            }
            if (hasFocus == false){
                checkPassword();
            }
        });
        mRePassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (errorTipRePasswordTv.getVisibility() == View.VISIBLE) {
                rePasswordLine.setBackgroundColor(errorColor);
            } else {
                rePasswordLine.setBackgroundColor(hasFocus == true ? accentColor : lineBgColor);
            }
            if (hasFocus == false){
                checkRePassword();
            }
        });
    }

    /**
     * An empty number clears the tip instead of reporting it, so only non-empty invalid input
     * shows number_style_error.
     */
    private void checkPhoneNumber() {
        if (!TextUtils.isEmpty(phone) && !StringUtils.isValidPhone(countryCodeTv.getText().toString(), phone)) {
            showError(0, R.string.number_style_error);
        } else {
            errorTipPhoneTv.setVisibility(View.INVISIBLE);
            phoneLine.setBackgroundColor(lineBgColor);
        }

    }

    private void checkEmail() {
        if (!TextUtils.isEmpty(email) && !StringUtils.isEmail(email)) {
            showError(0, R.string.email_style_error);
        } else {
            errorTipPhoneTv.setVisibility(View.INVISIBLE);
            phoneLine.setBackgroundColor(lineBgColor);
        }

    }

    private void checkPassword() {
        if (!TextUtils.isEmpty(password) && !StringUtils.isValidPassword(password)) {
            showError(1, R.string.password_style_error);
        } else {
            errorTipPasswordTv.setVisibility(View.INVISIBLE);
            passwordLine.setBackgroundColor(lineBgColor);
        }

    }

    /**
     * The format is checked first; the mismatch check runs only when both passwords are non-empty,
     * so a valid repeat typed before the first password clears the tip.
     */
    private void checkRePassword() {
        if (!TextUtils.isEmpty(rePassword) && !StringUtils.isValidPassword(rePassword)){
            showError(2, R.string.password_style_error);
        }
        else if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(rePassword)) {
            if (!password.equals(rePassword)) {
                showError(2, R.string.password_agin_error);
            }
            else {
                errorTipRePasswordTv.setVisibility(View.INVISIBLE);
                rePasswordLine.setBackgroundColor(lineBgColor);
            }
        } else {
            errorTipRePasswordTv.setVisibility(View.INVISIBLE);
            rePasswordLine.setBackgroundColor(lineBgColor);
        }
    }

    /**
     * Clearing the hidden field fires its watcher, so phone or email becomes "" when its mode is
     * left. Both passwords are cleared too, and so are all tips. showUnregisteredDialog relies on
     * phone being empty in email mode.
     */
    private void toggleLoginType() {
        if (mPhoneNumber.getVisibility() == View.VISIBLE) {
            mTitle.setLoginType(R.string.phone_login);
            mPhoneNumber.setVisibility(View.GONE);
            mPhoneNumber.getText().clear();
            mEmailEt.setVisibility(View.VISIBLE);
            leftImage.setImageResource(R.mipmap.ic_mail_gray);
            countryCodeTv.setVisibility(View.GONE);
        } else {
            mTitle.setLoginType(R.string.email_login);
            mEmailEt.setVisibility(View.GONE);
            mEmailEt.getText().clear();
            mPhoneNumber.setVisibility(View.VISIBLE);
            leftImage.setImageResource(R.mipmap.ic_grey_down_arrow);
            countryCodeTv.setVisibility(View.VISIBLE);
        }
        mPassword.getText().clear();
        mRePassword.getText().clear();
        clearErrorTips();
    }

    @OnClick({R.id.countryCodeLayout, R.id.regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.countryCodeLayout:
                //切换国家
                if (mPhoneNumber.getVisibility() == View.VISIBLE) {
                    // The picker opens only in phone mode; 12 is the request code that
                    // onActivityResult handles.
                    startActivityWithBundle(CountryCodeActivity.class, 12, null);
                }
                break;
            case R.id.regist:
                // Tips are cleared first so that only the first rule broken by canSendRequest is
                // shown.
                clearErrorTips();
                boolean isOk = canSendRequest();
                if (isOk) {
                    //查询账号状态
                    showLoading();
                    presenter.checkAccountStatus3(countryCode, phone, email);
                }
                break;
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateRegistButton() {
        // Enabled only when the visible identifier is valid for its mode and both passwords are
        // valid and equal; when disabled, the button is drawn at half opacity.
        boolean canEnable = false;
        String code = countryCodeTv.getText().toString();
        if ((mPhoneNumber.getVisibility() == View.VISIBLE && StringUtils.isValidPhone(code, phone))
                || (mEmailEt.getVisibility() == View.VISIBLE && StringUtils.isEmail(email))) {
            if (StringUtils.isValidPassword(password) && StringUtils.isValidPassword(rePassword) && password.equals(rePassword)) {

                canEnable = true;
            }
        }




        if (canEnable == true) {
            mRegist.setAlpha(1);
            mRegist.setEnabled(true);
        } else {
            mRegist.setAlpha(0.5f);
            mRegist.setEnabled(false);
        }
    }

    /**
     * The rules of updateRegistButton, in its order: the first one broken shows its field's tip
     * and nothing is sent. The network is checked last.
     */
    private boolean canSendRequest() {
        String code = countryCodeTv.getText().toString();
        if (mPhoneNumber.getVisibility() == View.VISIBLE && !StringUtils.isValidPhone(code, phone)) {
            showError(0, R.string.number_style_error);
            return false;
        }
        if (mEmailEt.getVisibility() == View.VISIBLE && !StringUtils.isEmail(email)) {
            showError(0, R.string.email_style_error);
            return false;
        }
        if (!StringUtils.isValidPassword(password)) {
            showError(1, R.string.password_style_error);
            return false;
        }
        if (!StringUtils.isValidPassword(rePassword)) {
            showError(2, R.string.password_style_error);
            return false;
        }
        if (!password.equals(rePassword)) {
            showError(2, R.string.password_agin_error);
            return false;
        }
        // All field rules have passed here, so the result depends only on the network check.
        return checkNetwork();
    }

    public void clearErrorTips() {
        errorTipPhoneTv.setVisibility(View.INVISIBLE);
        errorTipPasswordTv.setVisibility(View.INVISIBLE);
        errorTipRePasswordTv.setVisibility(View.INVISIBLE);
        phoneLine.setBackgroundColor(lineBgColor);
        passwordLine.setBackgroundColor(lineBgColor);
        rePasswordLine.setBackgroundColor(lineBgColor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    // A picked zone of 1 gives countryCode "1" and the label "+1", removes the
                    // 11-character limit, and then rechecks the number already typed against the
                    // new code.
                    countryCode = data.getStringExtra("CountryCode");
                    countryCodeTv.setText("+" + countryCode);
                    updatePhoneFilter();
                    updateRegistButton();
                    checkPhoneNumber();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAccountStatus(boolean registed) {
        // A registered account opens verification with the identifier of the active mode, the new
        // password and FIND_PWD set to true. This screen stays open until finishReceiver closes
        // it.
        dismissLoading();
        if (registed) {
            Intent intent = new Intent(this, VerificationCodeActivity.class);
            if (mPhoneNumber.getVisibility() == View.VISIBLE) {
                intent.putExtra("COUNTRYCODE", countryCode);
                intent.putExtra("PHONE", phone);
            } else {
                intent.putExtra("EMAIL", email);
            }
            intent.putExtra("PWD", password);
            intent.putExtra("FIND_PWD", true);
            startActivity(intent);
        } else {
            showUnregisteredDialog();
        }
    }

    @Override
    public void onAccountError(AGException e) {
        dismissLoading();
        // Every account error is reported to the user as the network being unavailable.
        showToast(R.string.network_unavailable);
    }

    private void showUnregisteredDialog() {
        final CommonDialog dialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
        dialog.setMessage(getString(R.string.account_unregister_tip));
        dialog.setPositiveButton(getString(R.string.yes), (CommonDialog.OnPositiveClickListener) () -> {
            Intent intent = new Intent(this, RegistActivity.class);
            Bundle bundle = new Bundle();
            // A non-empty phone means phone mode, because toggling to email clears it. The
            // identifier is passed on so that registration can be prefilled.
            if (!TextUtils.isEmpty(phone)) {
                bundle.putString("COUNTRYCODE", countryCode);
                bundle.putString("PHONE", phone);
            } else {
                bundle.putString("EMAIL", email);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            // This screen is finished before the dialog is dismissed, so going back from
            // registration does not return here.
            finish();
            dialog.dismiss();
        });
        dialog.setNegativeButton(getString(R.string.no), (CommonDialog.OnNegativeClickListener) () -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 注册收尾页面的广播
     */
    private void registerFinishReceiver() {
        if (finishReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("VERIFICATION_PHONE_SUCCESS_ACTIVITY_FINISH");
            // The receiver is registered through LocalBroadcastManager, so only broadcasts sent
            // within this app's process reach it.
            LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            // Unregistering pairs with the registration made in initViews.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    private void updatePhoneFilter(){
        // Code "86" caps the number at 11 characters. Any other code sets an empty filter array,
        // which removes every filter, the length cap included.
        if (countryCode.equals("86")){
            mPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneNumber.setFilters(new InputFilter[]{});
        }
    }
}
