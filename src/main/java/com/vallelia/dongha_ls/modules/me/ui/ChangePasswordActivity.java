/*
 * Lets the user change the password of the account given as the "PHONE" extra, which initData
 * stores as either email or phone. Three watchers copy the trimmed password fields and enable
 * submit once each has at least 6 characters. Submitting re-reads the fields, compares the old one
 * with the value saved under "CURRENT_PWD_KEY", and calls the user presenter's changPassword with
 * changePwCallback. The forgot-password link opens SetPasswordActivity; this screen closes when
 * that returns RESULT_OK or when the finish broadcast arrives.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.customview.ContainsEmojiEditText;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.login.adapter.SimpleTextWatcher;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TitleView titleView;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.et_old_pw)
    ContainsEmojiEditText et_old_pw;
    @BindView(R.id.et_new_pw)
    ContainsEmojiEditText et_new_pw;
    @BindView(R.id.et_re_new_pw)
    ContainsEmojiEditText et_re_new_pw;
    @BindView(R.id.bt_sure)
    TextView bt_sure;
    @BindView(R.id.tv_phone_title)
    TextView phoneTitleTv;

    /**
     * Created in initData from the framework bus, so submitChange depends on initData having run
     * first.
     */
    private UserPresenterCard userPresenter;

    private String oldPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";

    /**
     * Only one of these receives the account; the other stays empty, and both are passed to
     * changPassword.
     */
    private String email = "";
    private String phone = "";

    private SimpleTextWatcher oldPwWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            oldPassword = editable.toString().trim();
            updateSubmitButton();
        }
    };

    private SimpleTextWatcher newPwWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            newPassword = editable.toString().trim();
            updateSubmitButton();
        }
    };

    private SimpleTextWatcher confirmPwWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            confirmPassword = editable.toString().trim();
            updateSubmitButton();
        }
    };

    /**
     * Handles the changPassword reply; each outcome hides loading inside runDelayed before showing
     * its toast.
     */
    private ResultCallback<String> changePwCallback = new ResultCallback<String>() {

        @Override
        public void success(String data) {
            onChangeSuccess(data);
        }

        @Override
        public void error(AGException e) {
            int errType = e.getErrorCode();
            runDelayed(() -> {
                hideLoading();
                // These codes share the verification-code-error toast that ChangeAccountActivity
                // also uses; any other code gets the generic failure toast.
                if(errType == 300102 || errType == 300103 || errType == 300104 || errType == 300105 ||
                        errType == 10014 || errType == 10015 || errType == 10046){
                    showToastRes(R.string.verification_code_error);
                } else {
                    showToast(getResources().getString(R.string.change_fail));
                }
            }, -1);

        }

        public void onChangeSuccess(String data) {
            runDelayed(() -> {
                hideLoading();
                showToast(getResources().getString(R.string.change_success));
                finish();
            }, -1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pw;
    }

    @Override
    public void initTitle() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setCenterText(getResources().getString(R.string.change_pw));
        updateSubmitButton();
    }

    @Override
    public void bindListeners() {
        et_old_pw.addTextChangedListener(oldPwWatcher);
        et_new_pw.addTextChangedListener(newPwWatcher);
        et_re_new_pw.addTextChangedListener(confirmPwWatcher);
        titleView.setLeftClickListener(view -> {
            finish();
        });
        registerFinishReceiver();
    }

    @Override
    public void initData() {
        userPresenter = (UserPresenterCard) BusImpl.getInstance().createPresenter(UserPresenterCard.class.getName());
        Intent intent = getIntent();
        if (intent != null){
            // A null extra leaves email and phone empty and the header title unchanged.
            String phone = intent.getStringExtra("PHONE");
            if (phone != null) {
                tv_phone_number.setText(phone);
                if (StringUtils.isEmail(phone)) {
                    email = phone;
                    phoneTitleTv.setText(R.string.change_pwd_account_title);
                } else {
                    this.phone = phone;
                }
            }
        }
    }

    private void updateSubmitButton() {
        // E.g. old "abcdef", new "abc123" and confirm "abc12" keep the button disabled because
        // confirm has 5 characters; whether new and confirm match is left to checkInput.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)
                || oldPassword.length() < 6 || newPassword.length() < 6 || confirmPassword.length() < 6) {
            bt_sure.setAlpha(0.5f);
            bt_sure.setEnabled(false);
        } else {
            bt_sure.setAlpha(1.0f);
            bt_sure.setEnabled(true);
        }
    }

    private void submitChange(){
        if (checkInput()) {
            showLoading();
            userPresenter.changPassword(AppPrefs.getCountryCode(), phone, email, oldPassword, newPassword, changePwCallback);
        }
    }

    /**
     * The old password must be the saved one, the new one 6+ characters and typed twice alike;
     * the first that fails shows its toast. The network is checked last.
     */
    private boolean checkInput() {
        // The fields are read again here rather than taken from the watcher copies.
        oldPassword = et_old_pw.getText().toString().trim();
        newPassword = et_new_pw.getText().toString().trim();
        confirmPassword = et_re_new_pw.getText().toString().trim();

        // 从 SP 获取旧密码
        String currentPwd = (String) SpUtils.getValue("CURRENT_PWD_KEY", "");
        // Only a mask or an empty string is logged, never the stored value itself.
        Logger.logInfo("当前密码：" + (TextUtils.isEmpty(currentPwd) ? "" : "******"));
        if (!oldPassword.equals(currentPwd)) {
            showToast(getResources().getString(R.string.oldpw_error));
        } else if (newPassword.length() < 6) {
            showToast(getResources().getString(R.string.newpw_remind));
        } else if (!newPassword.equals(confirmPassword)) {
            showToast(getResources().getString(R.string.pw_old_no_equal_new));
        } else {
            return checkNetwork();
        }
        return false;
    }

    private void registerFinishReceiver() {
        // finishReceiver is set when the activity is constructed, before bindListeners runs;
        // onDestroy unregisters it under the same check.
        if (null != finishReceiver) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("VERIFICATION_PHONE_SUCCESS_ACTIVITY_FINISH");
            registerReceiver(finishReceiver, filter);
        }
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only this action, and the check confirms it before the screen is
            // closed.
            if (action.equals("VERIFICATION_PHONE_SUCCESS_ACTIVITY_FINISH")) {
                ChangePasswordActivity.this.finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callback and watcher references when the screen is destroyed and unregisters
        // the receiver that bindListeners registered.
        changePwCallback = null;
        oldPwWatcher = null;
        newPwWatcher = null;
        confirmPwWatcher = null;
        if (null != finishReceiver) {
            unregisterReceiver(finishReceiver);
        }
    }

    @OnClick({R.id.bt_sure, R.id.tv_forget_pw})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.bt_sure:
                submitChange();
                break;
            case R.id.tv_forget_pw:
                Intent intent = new Intent(this, SetPasswordActivity.class);
                // Passes on the same account extra; request 102 is matched in onActivityResult, so
                // a successful reset also closes this screen.
                intent.putExtra("PHONE", getIntent().getStringExtra("PHONE"));
                startActivityForResult(intent, 102);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
