/*
 * Screen where a user binds a phone number and password to an account. Text watchers copy the
 * phone, code and password fields into fields and enable the bind button only when all three have
 * the required lengths. Requesting a code and submitting it both call SMSSDK; the outcomes are
 * handled in onSendCodeResult and onVerifyResult, and a verified code leads to
 * presenter.bindPhone, whose result is handled in onBindSuccess or onBindError. Error tips and the
 * underline colours of the three inputs are shared state: showErrorTip and clearErrorTips set
 * them, and the focus listeners keep the error colour while a tip is visible. When opened from
 * SplashActivity, going back needs confirmation in a dialog, and cancelling it ends the process.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.login.presenter.BindPhonePresenter;
import com.vallelia.dongha_ls.modules.login.presenter.BindPhoneView;
import com.vallelia.dongha_ls.modules.login.adapter.SimpleTextWatcher;
import com.vallelia.dongha_ls.modules.start.SplashActivity;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.StringUtils;

public class BindPhoneActivity extends VerificationCodeBaseActivity<BindPhonePresenter, BindPhoneView> implements BindPhoneView {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_number)
    EditText phoneEdit;
    @BindView(R.id.phone_line)
    View phoneLine;
    @BindView(R.id.check)
    CheckBox eyesCheck;
    @BindView(R.id.regist)
    TextView bindTv;
    @BindView(R.id.password)
    EditText passwordEdit;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCodeTv;
    @BindView(R.id.code_line)
    View codeLine;
    @BindView(R.id.error_tip_phone_tv)
    TextView errorTipPhoneTv;
    @BindView(R.id.error_tip_code_tv)
    TextView errorTipCodeTv;
    @BindView(R.id.error_tip_password_tv)
    TextView errorTipPasswordTv;
    @BindView(R.id.et_verification_code)
    EditText verificationCodeEdit;
    @BindView(R.id.password_line)
    View passwordLine;
    /**
     * Account to bind; taken from the intent or, when that extra is empty, from BusImpl's current
     * user id.
     */
    private String userId;

    /**
     * Chooses the screen after a successful bind: SetSexActivity when true, MainActivity
     * otherwise.
     */
    private boolean isFirst;
    /**
     * Simple class name of the caller; when it equals SplashActivity's name, back press and dialog
     * cancel behave differently.
     */
    private String className;
    /**
     * Set in afterTextChanged and null until the phone field is first edited;
     * updateBindButtonState treats null as empty.
     */
    private String phoneNumber;
    // 国家码
    private String countryCode = "86";
    // 验证码输入框中的验证码
    private String verificationCode;
    /**
     * Holds the text after presenter.filterPassword has been applied, because afterTextChanged
     * reads the field only once onTextChanged has rewritten it.
     */
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        // Starts masked; eyesCheck switches between this and plain text.
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // No input has been edited yet, so all three values are null and the bind button starts
        // disabled.
        updateBindButtonState();
        titleTv.setText(getString(R.string.account_bind));
        bindTv.setText(getString(R.string.bind));
    }

    @Override
    public void readIntentExtras() {
        userId = getIntent().getStringExtra("userId");
        className = getIntent().getStringExtra("className");
        // Defaults to false when the extra is absent.
        isFirst = getIntent().getBooleanExtra("isFrist", false);
        userId = TextUtils.isEmpty(userId) ? BusImpl.getInstance().getUserId() : userId;
    }

    @Override
    public void setListeners() {
        // The back arrow goes through onBackPressed so the splash-screen rule applies to it too.
        title.setLeftClickListener(v -> BindPhoneActivity.this.onBackPressed());
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = s.toString();
                updateBindButtonState();
            }
        });
        verificationCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                verificationCode = s.toString();
                updateBindButtonState();
            }
        });
        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is passed through the presenter's filter. The text is rewritten and
                // the cursor moved to the end only when the filter changed something, so accepted
                // input is left alone.
                String password = passwordEdit.getText().toString();
                String filterPassword = presenter.filterPassword(password.toString());
                if(!password.equals(filterPassword)) {
                    passwordEdit.setText(filterPassword);
                    passwordEdit.setSelection(filterPassword.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                password = passwordEdit.getText().toString();
                updateBindButtonState();
            }
        });
        eyesCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Keeps the cursor at the end after the display mode changes.
            passwordEdit.setSelection(passwordEdit.getText().length());
        });
        setFocusListeners();
    }

    private void setFocusListeners() {
        // While the field's error tip is visible, the line keeps the error colour whatever the
        // focus. Otherwise focus chooses between the highlight and the normal line colour.
        phoneEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (errorTipPhoneTv.getVisibility() == View.VISIBLE) {
                phoneLine.setBackgroundColor(getColorCompat(R.color.color_ff0000));
            } else {
                phoneLine.setBackgroundColor(getColorCompat(hasFocus ? R.color.color_00A7E2 : R.color.color_line_bg_fine));
            }
        });
        verificationCodeEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (errorTipCodeTv.getVisibility() == View.VISIBLE) {
                codeLine.setBackgroundColor(getColorCompat(R.color.color_ff0000));
            } else {
                codeLine.setBackgroundColor(getColorCompat(hasFocus ? R.color.color_00A7E2 : R.color.color_line_bg_fine));
            }
        });
        passwordEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (errorTipPasswordTv.getVisibility() == View.VISIBLE) {
                passwordLine.setBackgroundColor(getColorCompat(R.color.color_ff0000));
            } else {
                passwordLine.setBackgroundColor(getColorCompat(hasFocus ? R.color.color_00A7E2 : R.color.color_line_bg_fine));
            }
        });
    }

    @OnClick({R.id.get_verification_code, R.id.regist})
    public void onClick(TextView view) {
        switch (view.getId()) {
            case R.id.get_verification_code:
                // 点击获取验证码，首先需要判断手机号是否符合规则
                if (TextUtils.isEmpty(phoneNumber)) {
                    showError(0, R.string.enter_phone_number2);
                    return;
                }
                if (!StringUtils.isChinaPhone(phoneNumber)) {
                    showError(0, R.string.number_style_error);
                    return;
                }
                // The button is greyed out and made unclickable before the request.
                // onSendCodeResult makes it clickable again on failure, and onCountdownFinished
                // does so later.
                if (NetworkUtils.isNetworkAvailable(DongHaLSApplication.getContext())) {
                    getVerificationCodeTv.setTextColor(getResources().getColor(R.color.grey));
                    getVerificationCodeTv.setClickable(false);
                } else {
                    showMessage(R.string.network_unavailable);
                    return;
                }
                clearErrorTips();
                showLoading();
                // The number is trimmed here and at submit, but updateBindButtonState checks the
                // untrimmed length against 11.
                SMSSDK.getVerificationCode(countryCode, phoneNumber.trim());
                break;
            case R.id.regist:
                //注册 绑定
                clearErrorTips();
                showLoading();
                // A disabled view does not deliver clicks, so this runs only after
                // updateBindButtonState has enabled bindTv; the password is used later, in
                // onVerifyResult.
                SMSSDK.submitVerificationCode(countryCode, phoneNumber.trim(), verificationCode);
                break;
            default:
                break;
        }
    }

    /**
     * 更新按钮的状态
     */
    private void updateBindButtonState() {
        // Example: an 11-character phone, a 4-character code and a 6-character password enable the
        // button; a 5-character password or a 10-digit number disables it, and a null value counts
        // as empty.
        if (TextUtils.isEmpty(phoneNumber)
                || phoneNumber.length() != 11
                || TextUtils.isEmpty(verificationCode)
                || verificationCode.length() != 4
                || TextUtils.isEmpty(password) || password.length() < 6) {
            bindTv.setEnabled(false);
        } else {
            bindTv.setEnabled(true);
        }
    }

    @Override
    public void showError(int type, int errorTip) {
        // type selects the field: 0 phone, 1 code, 2 password; any other value only clears the
        // existing tips.
        String tip = getString(errorTip);
        showErrorTip(type, tip);
    }

    public void showErrorTip(int type, String errorTip) {
        // Earlier tips are cleared first, so at most one field shows an error at a time.
        clearErrorTips();
        if (type == 0) {
            // 0代表手机号码有误，1代表验证码错误，2代表密码错误
            errorTipPhoneTv.setVisibility(View.VISIBLE);
            errorTipPhoneTv.setText(errorTip);
            phoneLine.setBackgroundColor(getResources().getColor(R.color.color_ff0000));
        } else if (type == 1) {
            errorTipCodeTv.setVisibility(View.VISIBLE);
            errorTipCodeTv.setText(errorTip);
            codeLine.setBackgroundColor(getResources().getColor(R.color.color_ff0000));
        } else if (type == 2) {
            errorTipPasswordTv.setVisibility(View.VISIBLE);
            errorTipPasswordTv.setText(errorTip);
            passwordLine.setBackgroundColor(getResources().getColor(R.color.color_ff0000));
        }
    }

    public void clearErrorTips() {
        // INVISIBLE rather than GONE keeps each tip's space, so the layout does not shift when a
        // tip appears.
        errorTipPhoneTv.setVisibility(View.INVISIBLE);
        errorTipCodeTv.setVisibility(View.INVISIBLE);
        errorTipPasswordTv.setVisibility(View.INVISIBLE);
        phoneLine.setBackgroundColor(getResources().getColor(R.color.color_line_bg_fine));
        codeLine.setBackgroundColor(getResources().getColor(R.color.color_line_bg_fine));
        passwordLine.setBackgroundColor(getResources().getColor(R.color.color_line_bg_fine));
    }

    /**
     * 更新获取验证码按钮的倒计时显示
     */
    @Override
    public void updateCountdown(long millisUntilFinished) {
        // Example: 59000 ms gives "59s", wrapped in a font tag, placed into the again_send1 format
        // string and rendered as HTML.
        String countdownStr = "<font color='#FF0000'>" + (int) millisUntilFinished / 1000 + "s" + "</font>";
        String finalStr = String.format(getString(R.string.again_send1), countdownStr);
        getVerificationCodeTv.setText(Html.fromHtml(finalStr));
    }

    @Override
    public void onCountdownFinished() {
        // Makes the button clickable again and restores the colour that onClick changed before the
        // request.
        getVerificationCodeTv.setText(Html.fromHtml(getString(R.string.again_send2)));
        getVerificationCodeTv.setClickable(true);
        getVerificationCodeTv.setTextColor(getResources().getColor(R.color.blue));
    }

    protected void showBindRequiredDialog() {
        CommonDialog commonDialog = new CommonDialog(BindPhoneActivity.this);
        commonDialog.setMessage(getString(R.string.need_bind_phone_can_contiue_use));
        // Confirming only closes the dialog, and the user stays on this screen to bind.
        commonDialog.setConfirmButton(getString(R.string.conitue_bind), () -> {
            commonDialog.dismiss();
        });
        commonDialog.setCancelButton(getString(R.string.cancel), () -> {
            commonDialog.dismiss();
            // The condition is true only when className equals SplashActivity's simple name; in
            // that case the process is killed and exited.
            if (!(className == null || !className.equals(SplashActivity.class.getSimpleName()))) {
                // 从闪屏页进入时，取消绑定则退出应用
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
        commonDialog.show();
    }

    @Override
    public void onBackPressed() {
        // A missing or different caller goes back normally. From the splash screen, the presenter
        // clears the session before the dialog appears.
        if (className == null || !className.equals(SplashActivity.class.getSimpleName())) {
            super.onBackPressed();
        } else {
            presenter.clearSession();
            showBindRequiredDialog();
        }
    }

    @Override
    public void onBindSuccess(UserInfoBean userInfoBean) {
        hideLoading();
        showMessage(getString(R.string.bind_success));
        // User info is saved before the next activity starts; this activity is not finished here.
        presenter.saveUserInfo(userInfoBean);
        if (isFirst) {
            Intent intent = new Intent(BindPhoneActivity.this, SetSexActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBindError(int error) {
        hideLoading();
        // Codes 10015 and 10014 put a tip on the code field, 10013 and 10012 on the phone field;
        // any other code only shows a bind-failure message.
        if (error == 10015) {
            showError(1, R.string.verification_code_invalid);
        } else if (error == 10014) {
            showError(1, R.string.verification_code_error);
        } else if (error == 10013) {
            showError(0, R.string.phone_already_regist_user_login);
        } else if (error == 10012) {
            showError(0, R.string.number_style_error);
        } else {
            showMessage(R.string.bind_fail);
        }
    }

    @Override
    public void onVerifyResult(boolean verify) {
        if (verify) {
            // The loading indicator stays up after a successful check until onBindSuccess or
            // onBindError hides it.
            presenter.bindPhone(userId,phoneNumber, password);
        } else {
            hideLoading();
        }
    }

    @Override
    public void onSendCodeResult(boolean send) {
        hideLoading();
        if (send) {
            // On success the countdown starts and the button stays unclickable until
            // onCountdownFinished; on failure it is made clickable again at once.
            presenter.startCountdown();
        } else {
            getVerificationCodeTv.setTextColor(getResources().getColor(R.color.blue));
            getVerificationCodeTv.setClickable(true);
        }
    }

}
