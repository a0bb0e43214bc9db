/*
 * Runs the login screen, where the user signs in with either a phone number plus country code or
 * an email, together with a password. Text watchers copy the trimmed input into the phone, email
 * and password fields and re-check whether the login button may be enabled. Focus-loss listeners
 * validate each field and colour its underline. Pressing login hands the values to the presenter,
 * which answers through onUserInfo on success or onErrorCode on failure. The registration and
 * country-code screens return their results through onActivityResult, which refills the form.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.common.activity.AppManager;
import com.vallelia.dongha_ls.common.statusbar.StatusBarUtil;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.login.account.UserInfoView;
import com.vallelia.dongha_ls.modules.login.account.LoginAccountPresenter;
import com.vallelia.dongha_ls.modules.login.adapter.SimpleTextWatcher;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.StringUtils;

public class LoginActivity extends LoginAndRegisterBaseActivity<LoginAccountPresenter, UserInfoView> implements UserInfoView {

    @BindView(R.id.mainLayout)
    FrameLayout mainLayout;
    @BindView(R.id.countryCodeTv)
    TextView countryCodeTv;
    @BindView(R.id.leftImage)
    ImageView leftImage;
    @BindView(R.id.loginType)
    TextView logintTypeTv;
    @BindView(R.id.phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.emailEt)
    EditText mEmailEt;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.check)
    CheckBox mCheck;
    @BindView(R.id.phone_regist)
    TextView mPhoneRigst;
    @BindView(R.id.forget_password)
    TextView mForgetPassword;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.error_tip_phone_tv)
    TextView errorTipPhoneTv;
    @BindView(R.id.error_tip_password_tv)
    TextView errorTipPasswordTv;

    @BindView(R.id.phone_line)
    View phoneLine;
    @BindView(R.id.passwrod_line)
    View passwordLine;

    /**
     * Holds the digits without a plus sign. The label shows "+" followed by this value, and it is
     * what the presenter receives and what is saved after a successful login.
     */
    private String countryCode = "86";//默认中国区号


    /**
     * These are trimmed copies of the three inputs, written only by the text watchers and by the
     * registration result. They stay null until the first edit, which the validators and
     * updateLoginButton accept as empty or invalid.
     */
    private String phone, password, email;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    public void initData() {

    }

    private int normalLineColor;      //下划线正常颜色（未选中）
    private int focusLineColor;  //下划线获取焦点颜色
    private int errorLineColor;  //下划线错误状态颜色


    /**
     * Setting focusView to mainLayout lets the base class move focus there when the user taps
     * outside a field, which fires the focus-loss validators below. The initial updateLoginButton
     * leaves login disabled because phone, email and password are still null.
     */
    @Override
    public void initViews() {
        focusView = mainLayout;
        normalLineColor = getResColor(R.color.color_4dffffff);
        focusLineColor = getResColor(R.color.color_white);
        errorLineColor = getResColor(R.color.color_ff0000);

        mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        updateLoginButton();
        registerFinishReceiver();
        updatePhoneFilter();
    }

    private boolean pendingLoginCheck = false;

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug("loginData" + "-->onStart");
        // The flag is only read and cleared here. When it is set, the next onStart hides the
        // loading indicator.
        if (pendingLoginCheck) {
            pendingLoginCheck = false;
            dismissLoading();
        }
    }

    @Override
    public void setListeners() {

        // Each keystroke stores the trimmed text and re-evaluates the login button, so its enabled
        // state always follows the current input.
        mPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString().trim();
                updateLoginButton();
            }
        });
        /**为邮箱添加事件监听**/
        mEmailEt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                email = s.toString().trim();
                updateLoginButton();
            }
        });
        mPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString().trim();
                updateLoginButton();
            }
        });
        // Swapping the transformation method toggles the password between plain and masked text.
        // setSelection then puts the cursor back at the end of the text.
        mCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPassword.setSelection(mPassword.getText().length());
            } else {
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPassword.setSelection(mPassword.getText().length());
            }
        });

        setupFocusListeners();
    }

    /**
     * The phone and email inputs share phoneLine and errorTipPhoneTv, so each of their listeners
     * acts only while its own input is visible. A visible error tip keeps the underline red
     * whatever the focus, otherwise focus chooses the white or dimmed colour. Losing focus runs
     * the matching validator.
     */
    private void setupFocusListeners() {
        //为邮箱添加焦点变化监听
        mEmailEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (mEmailEt.getVisibility() == View.VISIBLE) {
                // 如果有错误提示则使用错误颜色
                if (errorTipPhoneTv.getVisibility() == View.VISIBLE) {
                    phoneLine.setBackgroundColor(errorLineColor);
                } else {
                    phoneLine.setBackgroundColor(hasFocus ? focusLineColor : normalLineColor);
                }
                if (!hasFocus) {
                    validateEmail();
                }
            }
        });
        //为手机号码添加焦点变化监听
        mPhoneNumber.setOnFocusChangeListener((view, hasFocus) -> {
            if (mPhoneNumber.getVisibility() == View.VISIBLE) {
                // 如果有错误提示则使用错误颜色
                if (errorTipPhoneTv.getVisibility() == View.VISIBLE) {
                    phoneLine.setBackgroundColor(errorLineColor);
                } else {
                    phoneLine.setBackgroundColor(hasFocus ? focusLineColor : normalLineColor);
                }
                if (!hasFocus) {
                    validatePhone();
                }
            }
        });
        //为密码输入框添加焦点变化监听
        mPassword.setOnFocusChangeListener((view, hasFocus) -> {
            // 如果有错误提示则使用错误颜色
            if (errorTipPasswordTv.getVisibility() == View.VISIBLE) {
                passwordLine.setBackgroundColor(errorLineColor);
            } else {
                passwordLine.setBackgroundColor(hasFocus ? focusLineColor : normalLineColor);
            }
            if (!hasFocus) {
                validatePassword();
            }
        });
    }

    /**
     * An empty phone counts as no error and clears the tip. Only a non-empty number that fails the
     * check for the label text, such as "+86" including the plus sign, shows the phone error.
     */
    private void validatePhone() {
        if (!TextUtils.isEmpty(phone) && !StringUtils.isValidPhone(countryCodeTv.getText().toString(), phone)) {
            showError(0, R.string.number_style_error);
        } else {
            errorTipPhoneTv.setVisibility(View.INVISIBLE);
            phoneLine.setBackgroundColor(normalLineColor);
        }
    }

    /**
     * Reuses the phone row's tip and underline, because only one of phone or email is visible at a
     * time.
     */
    private void validateEmail() {
        if (!TextUtils.isEmpty(email) && !StringUtils.isEmail(email)) {
            showError(0, R.string.email_style_error);
        } else {
            errorTipPhoneTv.setVisibility(View.INVISIBLE);
            phoneLine.setBackgroundColor(normalLineColor);
        }
    }

    private void validatePassword() {
        if (!TextUtils.isEmpty(password) && !StringUtils.isValidPassword(password)) {
            showError(1, R.string.password_style_error);
        } else {
            errorTipPasswordTv.setVisibility(View.INVISIBLE);
            passwordLine.setBackgroundColor(normalLineColor);
        }
    }

    /**
     * A type of 0 marks the phone/email row and a type of 1 marks the password row. Any other
     * value changes nothing.
     */
    public void showError(int type, int messageRes) {
        if (type == 0) {
            errorTipPhoneTv.setVisibility(View.VISIBLE);
            errorTipPhoneTv.setText(messageRes);
            phoneLine.setBackgroundColor(errorLineColor);
        } else if (type == 1) {
            errorTipPasswordTv.setVisibility(View.VISIBLE);
            errorTipPasswordTv.setText(messageRes);
            passwordLine.setBackgroundColor(errorLineColor);
        }
    }

    public void clearErrors() {
        errorTipPhoneTv.setVisibility(View.INVISIBLE);
        errorTipPasswordTv.setVisibility(View.INVISIBLE);
        phoneLine.setBackgroundColor(normalLineColor);
        passwordLine.setBackgroundColor(normalLineColor);
    }

    /**
     * Login is enabled when the visible identity field is valid and the password passes
     * isValidPassword. For example, in email mode a valid email with a failing password leaves the
     * button disabled, and a leftover phone value is ignored because its field is hidden. The
     * checkbox is re-enabled at full opacity on every call.
     */
    private void updateLoginButton() {
        if ((mPhoneNumber.getVisibility() == View.VISIBLE && StringUtils.isValidPhone(countryCodeTv.getText().toString(), phone)
                || mEmailEt.getVisibility() == View.VISIBLE && StringUtils.isEmail(email))
                && StringUtils.isValidPassword(password)) {
            mLogin.setEnabled(true);
        } else {
            mLogin.setEnabled(false);
        }

        mCheck.setAlpha(1.0f);
        mCheck.setEnabled(true);
    }

    /**
     * Expects isEmailLogin to have been set already. Clearing the hidden input and the password
     * fires their watchers, so those fields become empty strings and the login button turns off.
     * The country-code label is hidden in email mode.
     */
    private void switchLoginType() {
        if (isEmailLogin) {
            logintTypeTv.setText(R.string.phone_login);
            mPhoneNumber.setVisibility(View.GONE);
            mPhoneNumber.getText().clear();
            mEmailEt.setVisibility(View.VISIBLE);
            leftImage.setImageResource(R.mipmap.ic_mail);
            countryCodeTv.setVisibility(View.GONE);
        } else {
            logintTypeTv.setText(R.string.email_login);
            mEmailEt.setVisibility(View.GONE);
            mEmailEt.getText().clear();
            mPhoneNumber.setVisibility(View.VISIBLE);
            leftImage.setImageResource(R.mipmap.ic_white_down_arrow);
            countryCodeTv.setVisibility(View.VISIBLE);
        }
        mPassword.getText().clear();
        // 切换类型时清除错误状态
        clearErrors();
    }


    /**
     * Click handling for the login-screen views, including the country-code row.
     */
    @OnClick({R.id.phone_regist, R.id.forget_password, R.id.login, R.id.loginType, R.id.countryCodeLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_regist:
                goToRegister(null);
                break;
            case R.id.loginType:
                isEmailLogin = !isEmailLogin;
                switchLoginType();
                break;
            case R.id.countryCodeLayout:
                // The country picker opens only in phone mode. Its result comes back as request
                // 13.
                if (mPhoneNumber.getVisibility() == View.VISIBLE)
                    openActivityForResult(CountryCodeActivity.class, 13, null);
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.login:
                // Moving focus away from the inputs first makes the focused field run its
                // validator before the request starts. If the network check fails, no loading
                // indicator is shown and nothing is sent.
                mainLayout.requestFocus();
                if(!checkNetwork()){
                    return;
                }
                showLoading();
                // Both phone and email are passed. The hidden one is null or empty because
                // switchLoginType cleared it.
                presenter.login(countryCode, phone, email, password);
                break;
        }
    }


    /**
     * After a 500 ms delay the country code is stored, MainActivity starts, this screen finishes
     * and the loading indicator is hidden.
     */
    @Override
    public void onUserInfo(UserInfoBean bean) {
        if (bean != null)
            Logger.logInfo(" debug_log  UserInfoBean " + bean.toString());
        runDelayed(() -> {
            AppPrefs.setCountryCode(countryCode);//登录成功后才保存账号信息
            goToMain();
            dismissLoading();
        }, 500);


    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finishAll also closes the other activities that
        // AppManager tracks.
        super.onBackPressed();
        AppManager.getInstance().finishAll();
    }

    @Override
    public void onErrorCode(int errorCode) {
        Logger.info("登录失败");
        runDelayed(() -> {
            // Error codes 10014, 10045 and 10026 offer registration through a dialog. Every other
            // code only shows a failure toast. Both paths run after 500 ms and then hide the
            // loading indicator.
            if (errorCode == 10014 || errorCode == 10045 || errorCode == 10026) {
                showAccountUnregisteredDialog();
            } else {
                showToast(R.string.login_fail);
            }
            dismissLoading();
        }, 500);
    }

    private void showAccountUnregisteredDialog() {
        CommonDialog commonDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
        commonDialog.setContent(getString(R.string.account_unregister_tip));
        // If phone is non-empty, the country code and phone are passed on; otherwise the email is.
        // The keys COUNTRYCODE, PHONE and EMAIL match the ones read back in onActivityResult for
        // request 12.
        commonDialog.setPositiveButton(getString(R.string.yes), () -> {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(phone)) {
                bundle.putString("COUNTRYCODE", countryCode);
                bundle.putString("PHONE", phone);
            } else {
                bundle.putString("EMAIL", email);
            }
            goToRegister(bundle);
            commonDialog.dismiss();
        });
        commonDialog.setNegativeButton(getString(R.string.no), () -> commonDialog.dismiss());
        commonDialog.show();
    }

    /**
     * Empties all three inputs and the error state, then opens registration as request 12 with the
     * optional bundle, which may be null.
     */
    private void goToRegister(Bundle bundle) {
        mPhoneNumber.getText().clear();
        mEmailEt.getText().clear();
        mPassword.getText().clear();
        clearErrors();
        openActivityForResult(RegistActivity.class, 12, bundle);
    }

    /**
     * Finishing here removes the login screen from the back stack once MainActivity starts.
     */
    private void goToMain() {
        clearErrors();
        showToast(R.string.login_success);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * False means phone mode, which is the initial layout. It is flipped by the login-type click
     * and set by the registration result.
     */
    private boolean isEmailLogin = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both requests.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12:
                    // An empty EMAIL extra means a phone account was returned. updatePhoneFilter
                    // runs before setText, so the length limit for the new code already applies
                    // when the number is written back. switchLoginType then shows the matching
                    // input and clears the password and errors.
                    if (TextUtils.isEmpty(data.getStringExtra("EMAIL"))) {
                        countryCode = data.getStringExtra("COUNTRYCODE");
                        phone = data.getStringExtra("PHONE");
                        countryCodeTv.setText("+" + countryCode);
                        updatePhoneFilter();
                        mPhoneNumber.setText(phone);
                        isEmailLogin = false;
                    } else {
                        mEmailEt.setText(data.getStringExtra("EMAIL"));
                        isEmailLogin = true;
                    }
                    switchLoginType();
                    break;
                case 13:
                    // A new country code can turn the typed number valid or invalid, so both the
                    // button and the phone error are recomputed.
                    countryCode = data.getStringExtra("CountryCode");
                    countryCodeTv.setText("+" + countryCode);
                    updatePhoneFilter();
                    updateLoginButton();
                    validatePhone();
                    break;
            }
        }

    }

    /**
     * Finishes this screen when a local broadcast with the action LOGIN_ACTIVITY_FINISH arrives.
     * It is registered from initViews and unregistered in onDestroy.
     */
    protected BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LOGIN_ACTIVITY_FINISH")) {
                Logger.logInfo("LOGIN_ACTIVITY_FINISH 接收到页面销毁广播");
                finish();
            }
        }
    };

    protected void registerFinishReceiver() {
        if (finishReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("LOGIN_ACTIVITY_FINISH");
            LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
            Logger.logInfo("LOGIN_ACTIVITY_FINISH 注册了页面销毁广播");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            Logger.logInfo("LOGIN_ACTIVITY_FINISH 注销广播");
        }
    }

    /**
     * With "86" the phone input accepts at most 11 characters. Any other code sets an empty filter
     * array, which removes the limit.
     */
    private void updatePhoneFilter() {
        if (countryCode.equals("86")) {
            mPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneNumber.setFilters(new InputFilter[0]);
        }
    }
}
