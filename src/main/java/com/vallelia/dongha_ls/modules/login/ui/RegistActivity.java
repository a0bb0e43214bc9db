/*
 * Registration screen that takes either a phone number with a country code or an email, plus a
 * password entered twice, and checks them both while the user types and when each field loses
 * focus. Text watchers copy each field into a matching string field and re-evaluate whether the
 * register button is enabled. Focus listeners run the per-field checks that show the error tips
 * and recolor the underlines. A register click clears the tips, reruns every rule in order and
 * asks the presenter whether the account exists; onAccountStatus then either opens the
 * verification screen or offers to hand the identifier back to the caller. A local broadcast
 * receiver, registered in initViews and removed in onDestroy, lets other screens close this one.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.login.account.AccountStatusPresenter;
import com.vallelia.dongha_ls.modules.login.account.AccountStatusView;
import com.vallelia.dongha_ls.modules.login.adapter.SimpleTextWatcher;
import com.vallelia.dongha_ls.modules.me.ui.UserAgreementActivity;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.StringUtils;

/**
 * Acts as its own AccountStatusView, so the presenter's answers come back through onAccountStatus
 * and onAccountError.
 */
public class RegistActivity extends LoginAndRegisterBaseActivity<AccountStatusPresenter, AccountStatusView> implements AccountStatusView {

    @BindView(R.id.title)
    TitleView mTitle;

    @BindView(R.id.emailEt)
    EditText mEmailEt;
    @BindView(R.id.phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.rePassword)
    EditText mRePassword;
    @BindView(R.id.regist)
    TextView mRegist;
    @BindView(R.id.tv_test_next)
    TextView testNextTv;
    @BindView(R.id.mainLayout)
    View mainLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.countryCodeTv)
    TextView countryCodeTv;
    @BindView(R.id.error_tip_phone_tv)
    TextView errorTipPhoneTv;
    @BindView(R.id.error_tip_code_tv)
    TextView errorTipPasswordTv;//密码错误提示
    @BindView(R.id.error_tip_password_tv)
    TextView errorTipRePasswordTv;//确认密码错误提示

    @BindView(R.id.phone_line)
    View phoneLine;
    @BindView(R.id.password_line)
    View passwordLine;
    @BindView(R.id.repassword_line)
    View rePasswordLine;
    @BindView(R.id.leftImage)
    ImageView leftImage;
    @BindView(R.id.user_protocol_tv)
    TextView user_protocol_tv;



    /**
     * Read from the BIND_PHONE extra; when true the title changes to account binding and the
     * verification step also receives BIND_ACCOUNT, USERID and needSetPersonal.
     */
    private boolean bindPhone;//绑定账号
    /**
     * Only forwarded in bind mode, where it replaces the IS_NEED_SET_PERSONAL value that email
     * mode would otherwise send.
     */
    private boolean needSetPersonal;
    /**
     * Taken from the USERID extra, falling back to the bus's current user id when that extra is
     * empty.
     */
    private String userId;

    /**
     * Held without the plus sign, which is added only on the label; the default 86 is the one code
     * that gets the 11-character length limit.
     */
    private String countryCode = "86";
    /**
     * These four mirror the inputs through the text watchers and stay null until their field first
     * changes or initData fills phone or email; only email is trimmed.
     */
    private String phone;
    private String email;
    private String password;
    private String rePassword;

    @Override
    public void initViews() {
        // focusView is a base-class field and is assigned before super.initViews() runs.
        focusView = mainLayout;
        super.initViews();
        mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mRePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The toggle is labelled with the mode it switches to, matching what switchLoginType sets
        // while the phone field is visible.
        mTitle.setLoginType(R.string.email_login);
       // Evaluated once up front so the button starts in the right enabled state before any
       // typing.
       updateRegistButton();
       setupProtocolText(); //协议高亮显示
        registerReceiver2();
        // Applies the length filter that belongs to the default country code.
        updatePhoneFilter();
    }
    //输入不合法，显示错误提示
    public void showErrorTip(int tip, int resId) {
        if (tip == 0) { //账号
            errorTipPhoneTv.setVisibility(View.VISIBLE);
            errorTipPhoneTv.setText(resId);
            phoneLine.setBackgroundColor(errorColor);
        } else if (tip == 1) {  //密码
            errorTipPasswordTv.setVisibility(View.VISIBLE);
            errorTipPasswordTv.setText(resId);
            passwordLine.setBackgroundColor(errorColor);
        } else if (tip == 2) { // 确认密码错误
            errorTipRePasswordTv.setVisibility(View.VISIBLE);
            errorTipRePasswordTv.setText(resId);
            rePasswordLine.setBackgroundColor(errorColor);
        }
    }
    @Override
    public void initData() {
        // Recognised extras are USERID, IS_NEED_SET_PERSONAL, BIND_PHONE, COUNTRYCODE, PHONE and
        // EMAIL; in bind mode only the title changes and no input is prefilled.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("USERID");
            needSetPersonal = bundle.getBoolean("IS_NEED_SET_PERSONAL", false);
            userId = TextUtils.isEmpty(userId) ? BusImpl.getInstance().getCurrentUserId() : userId;
            bindPhone = bundle.getBoolean("BIND_PHONE", false);
            if (bindPhone) {
                titleTv.setText(getString(R.string.account_bind));
            } else {
                // Keeps the current "86" when the caller sent no COUNTRYCODE.
                countryCode = bundle.getString("COUNTRYCODE", countryCode);
                phone = bundle.getString("PHONE");
                email = bundle.getString("EMAIL");
                if (!TextUtils.isEmpty(phone)) {
                    countryCodeTv.setText("+" + countryCode);
                    // The filter is set before setText because filters apply to text set
                    // afterwards, so a prefilled number is cut to 11 characters only under code
                    // 86.
                    updatePhoneFilter();
                    mPhoneNumber.setText(phone);
                } else {
                    //邮箱，修改
                    switchLoginType();
                    mEmailEt.setText(email);
                }
            }
        }
    }

    @Override
    public void initListener() {
        // Each watcher also triggers the button check, so the button follows every keystroke and
        // every programmatic clear.
        mPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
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
        mTitle.setLeftClickListener(v -> finish());
        mTitle.setLoginTypeClickListener(v -> {
            switchLoginType();
        });
        // Opens the sex-selection step directly and closes this screen without any validation or
        // network call.
        testNextTv.setOnClickListener(v -> {
            startActivity(new Intent(RegistActivity.this, SetSexActivity.class));
            finish();
        });
        bindFocusListeners();

    }
    //为每个输入框 绑定FocusChangeListener，控制错误提示
    private void bindFocusListeners() {
        mEmailEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (mEmailEt.getVisibility() == View.VISIBLE) {
                if (errorTipPhoneTv.getVisibility() == View.VISIBLE) {
                    phoneLine.setBackgroundColor(errorColor);
                } else {
                    phoneLine.setBackgroundColor(hasFocus ? accentColor : lineBgColor);
                }
                if (!hasFocus) {
                    checkEmail();
                }
            }
        });

        mPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (mPhoneNumber.getVisibility() == View.VISIBLE) {
                if (errorTipPhoneTv.getVisibility() == View.VISIBLE) {
                    phoneLine.setBackgroundColor(errorColor);
                } else {
                    phoneLine.setBackgroundColor(hasFocus ? accentColor : lineBgColor);
                }
                if (!hasFocus) {
                    checkPhone();
                }
            }
        });
        mPassword.setOnFocusChangeListener((v, hasFocus) -> {

            if (errorTipPasswordTv.getVisibility() == View.VISIBLE) {
                passwordLine.setBackgroundColor(errorColor);
            } else {
                passwordLine.setBackgroundColor(hasFocus ? accentColor : lineBgColor);
            }
            if (!hasFocus) {
                checkPassword();
            }
        });
        mRePassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (errorTipRePasswordTv.getVisibility() == View.VISIBLE) {
                rePasswordLine.setBackgroundColor(errorColor);
            } else {
                rePasswordLine.setBackgroundColor(hasFocus ? accentColor : lineBgColor);
            }
            if (!hasFocus) {
                checkRePassword();
            }
        });
    }
    //验证电话号码，显示/隐藏错误提示
    private void checkPhone() {
        // Empty input shows no tip here, so leaving an untouched field stays quiet; the country
        // code comes from the label text, not from the countryCode field.
        if (!TextUtils.isEmpty(phone) && !StringUtils.isValidPhone(countryCodeTv.getText().toString(), phone)) {
            showErrorTip(0, R.string.number_style_error);
        } else {
            errorTipPhoneTv.setVisibility(View.INVISIBLE);
            phoneLine.setBackgroundColor(lineBgColor);
        }
    }
    //验证email，显示/隐藏 错误提示
    private void checkEmail() {
        // Same rule as the phone check, applied to the trimmed email and using the shared account
        // tip.
        if (!TextUtils.isEmpty(email) && !StringUtils.isEmail(email)) {
            showErrorTip(0, R.string.email_style_error);
        } else {
            errorTipPhoneTv.setVisibility(View.INVISIBLE);
            phoneLine.setBackgroundColor(lineBgColor);
        }
    }
    //验证密码，显示/隐藏 错误提示
    private void checkPassword() {
        if (!TextUtils.isEmpty(password) && !StringUtils.isValidPassword(password)) {
            showErrorTip(1, R.string.password_style_error);
        } else {
            errorTipPasswordTv.setVisibility(View.INVISIBLE);
            passwordLine.setBackgroundColor(lineBgColor);
        }
    }
    //验证确认密码，显示/隐藏 错误提示
    private void checkRePassword() {
        //校验密码规则
        if (!TextUtils.isEmpty(rePassword) && !StringUtils.isValidPassword(rePassword)) {
            showErrorTip(2, R.string.password_style_error);

        } else if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(rePassword) && !password.equals(rePassword)) {
            //两次密码是否相同
            showErrorTip(2, R.string.password_agin_error);
        } else {
            errorTipRePasswordTv.setVisibility(View.INVISIBLE);
            rePasswordLine.setBackgroundColor(lineBgColor);
        }
    }

    /**
     * Swaps between phone and email entry. Clearing the hidden field fires its watcher, resetting
     * phone or email to an empty string, and both passwords and every tip are cleared so no input
     * or error carries over between modes.
     */
    private void switchLoginType() {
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
    // 点击注册协议
    private void setupProtocolText() {
        // Each link phrase is looked up inside the full sentence; a phrase that isn't found falls
        // back to index 0 so the span still starts inside the text. For example, a phrase found at
        // index 9 with 14 characters gets a span covering 9 to 23.
        String totalProtocolTxt = getString(R.string.login_user_protocol);//total
        String protocolTxt = getString(R.string.login_user_protocol2);//user
        String privacyProcotolTxt = getString(R.string.login_user_protocol3);//privacy
        int i1 = totalProtocolTxt.indexOf(protocolTxt);//找到protocolTxt的起始索引
        i1 = i1 == -1 ? 0 : i1;
        int i2 = totalProtocolTxt.indexOf(privacyProcotolTxt);//找到privacyProtocolTxt 开始索引
        i2 = i2 == -1 ? 0 : i2;
        // A transparent highlight stops a tapped link from painting a background block.
        user_protocol_tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString spannableString = new SpannableString(totalProtocolTxt);
        //i1起始索引，i1+protocolTxt.length():结束索引
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) { //用户和用户协议
                Intent intent = new Intent(RegistActivity.this, UserAgreementActivity.class);
                // h5_type tells the agreement screen which document to show: 0 for the user
                // agreement, 1 for the privacy policy.
                intent.putExtra("h5_type", 0);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in a fixed color and removes the default underline.
                ds.setColor(Color.parseColor("#456DF1")); //热点文字的颜色
                ds.setUnderlineText(false);

            }
        }, i1, i1 + protocolTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) { //用户和隐私协议
                Intent intent = new Intent(RegistActivity.this, UserAgreementActivity.class);
                intent.putExtra("h5_type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#456DF1"));
                ds.setUnderlineText(false);
            }
        }, i2, i2 + privacyProcotolTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_protocol_tv.setText(spannableString);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        user_protocol_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onAccountStatus(boolean registed) {
        hideLoading();
        if (!registed) {
            Intent intent = new Intent(RegistActivity.this, VerificationCodeActivity.class);
            if (mPhoneNumber.getVisibility() == View.VISIBLE) {
                intent.putExtra("COUNTRYCODE", countryCode);
                intent.putExtra("PHONE", phone);
            } else {
                intent.putExtra("EMAIL", email);
                // Email sign-ups always ask for the personal-info steps; in bind mode the put
                // below overwrites this with needSetPersonal.
                intent.putExtra("IS_NEED_SET_PERSONAL", true);
            }
            intent.putExtra("PWD", password);
            if (bindPhone) {
                intent.putExtra("BIND_ACCOUNT", true);
                intent.putExtra("IS_NEED_SET_PERSONAL", needSetPersonal);
                intent.putExtra("USERID", userId);
            }
            startActivity(intent);
        } else {
            showPhoneRegisteredDialog();
        }
    }

    @Override
    public void onAccountError(AGException agException) {
        hideLoading();
        // Every error from the account check is reported with the same network message.
        showToast(R.string.network_unavailable);
    }

    @OnClick({R.id.countryCodeLayout, R.id.regist})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.countryCodeLayout:

                // The country picker opens only in phone mode; request code 12 is the one
                // onActivityResult handles.
                if (mPhoneNumber.getVisibility() == View.VISIBLE)
                    openActivityForResult(CountryCodeActivity.class, 12, null);
                break;
            case R.id.regist:

                // Tips are cleared first so that after validation only the first rule broken is
                // marked.
                clearErrorTips();
                if (validateInput()) {
                    showLoading();
                    // Both phone and email are sent; the one for the hidden mode has been cleared
                    // to an empty string by switchLoginType, or is still null if it was never set.
                    presenter.checkAccountStatus3(countryCode, phone, email);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }


    // 信息非法，注册按钮不可点击
    private void updateRegistButton() {
        if (((mPhoneNumber.getVisibility() == View.VISIBLE && StringUtils.isValidPhone(this.countryCodeTv.getText().toString(), phone))
                || (mEmailEt.getVisibility() == View.VISIBLE && StringUtils.isEmail(email))) && StringUtils.isValidPassword(password) && StringUtils.isValidPassword(rePassword)
                && password.equals(rePassword)) {
            mRegist.setAlpha(1f);
            mRegist.setEnabled(true);
        } else {
            mRegist.setAlpha(0.5f);
            mRegist.setEnabled(false);
        }
    }

    /**
     * The rules of updateRegistButton: the first one broken shows its field's tip, the one its
     * focus check shows, and nothing is sent. The network is checked last.
     */
    private boolean validateInput() {
        if (mPhoneNumber.getVisibility() == View.VISIBLE && !StringUtils.isValidPhone(countryCodeTv.getText().toString(), phone)) {
            showErrorTip(0, R.string.number_style_error);
        } else if (mEmailEt.getVisibility() == View.VISIBLE && !StringUtils.isEmail(email)) {
            showErrorTip(0, R.string.email_style_error);
        } else if (!StringUtils.isValidPassword(password)) {
            showErrorTip(1, R.string.password_style_error);
        } else if (!StringUtils.isValidPassword(rePassword)) {
            showErrorTip(2, R.string.password_style_error);
        } else if (!password.equals(rePassword)) {
            showErrorTip(2, R.string.password_agin_error);
        } else {
            return checkNetwork();
        }
        return false;
    }

    // 清除输入框的错误提示
    public void clearErrorTips() {
        // INVISIBLE rather than GONE keeps the tips' space in the layout, so the form doesn't jump
        // when a tip appears.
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
        // Only a RESULT_OK answer is handled, and request code 12 is the country picker;
        // cancelling leaves the code unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12:
                    countryCode = data.getStringExtra("CountryCode");
                    countryCodeTv.setText("+" + countryCode);
                    // After a new code the length filter is reapplied, the button re-evaluated and
                    // the phone rechecked, so the tip matches the new code.
                    updatePhoneFilter();
                    updateRegistButton();
                    checkPhone();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Yes writes the identifier of the visible mode into the launching intent, returns it as
     * RESULT_OK and finishes, so the caller can prefill its login form; No only closes the dialog.
     */
    private void showPhoneRegisteredDialog() {//点击注册，返回commonDialig

        CommonDialog dialog = new CommonDialog(RegistActivity.this, CommonDialog.TYPE.TEXT);
        dialog.setMessage(getString(R.string.phone_already_regist_user_login));
        dialog.setPositiveButton(getString(R.string.yes), () -> {

            Intent intent = getIntent();
            if (mPhoneNumber.getVisibility() == View.VISIBLE) {
                intent.putExtra("COUNTRYCODE", countryCode);
                intent.putExtra("PHONE", phone);
            } else {
                intent.putExtra("EMAIL", email);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
            dialog.dismiss();
        });
        dialog.setNegativeButton(getString(R.string.no), () -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Finishes this screen when another screen sends the REGISTER_ACTIVITY_FINISH local broadcast.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("REGISTER_ACTIVITY_FINISH")) {
                Logger.logInfo("REGISTER_ACTIVITY_FINISH " + "接收到页面销毁广播");
                finish();
            }
        }
    };

    protected void registerReceiver2() {
        if (receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("REGISTER_ACTIVITY_FINISH");
            // Registered with LocalBroadcastManager, so only broadcasts sent inside this app
            // through the same manager reach it.
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
            Logger.logInfo("REGISTER_ACTIVITY_FINISH " + "注册了页面销毁广播");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Unregisters from the same manager used in registerReceiver2, so the receiver doesn't
            // keep this finished activity reachable.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            Logger.logInfo("REGISTER_ACTIVITY_FINISH " + "注销广播");
        }
    }
  /*-------------------------------------------------手机号码长度设置-------------------------------------------------------------------*/
    private void updatePhoneFilter() {
        // Code 86 caps the number at 11 characters; any other code clears the filter array, and
        // since setFilters replaces the whole array this also lifts the cap left by 86.
        if (countryCode.equals("86")) {
            mPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneNumber.setFilters(new InputFilter[]{}); //不设置限制
        }
    }
}
