/*
 * Lets the user enter a four-digit verification code during binding and finishes with a result
 * code for the caller. Completed input is sent through DeviceBindPresenter, and the view callbacks
 * that follow decide the next step. A connection success requests a new code, and a bind failure
 * clears the input and offers a retry. Repeated failures, a connection failure, cancel or back end
 * the screen after disconnecting. Results are 100 for success, 101 for cancel, connection failure
 * or too many wrong codes, and 102 for a code request failure after those errors.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.devicebind.mvp.DeviceBindPresenter;
import com.vallelia.dongha_ls.modules.devicebind.mvp.DeviceBindView;
import com.vallelia.dongha_ls.modules.devicebind.view.VerificationCodeEditText;
import com.vallelia.dongha_ls.modules.devicebind.view.VerificationCodeListener;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NumberUtils;

import java.lang.reflect.Method;

/**
 * @Description 描述：绑定验证码界面
 */

public class BindCodeActivity extends BaseMvpActivity<DeviceBindPresenter, DeviceBindView> implements DeviceBindView {

    @BindView(R.id.verification_et)
    VerificationCodeEditText verificationEt;
    @BindView(R.id.tv_cool_bind_title)
    TitleView titleView;

    /**
     * Holds the last completed input; it is reset to empty after a bind failure.
     */
    private String verificationCode = "";
    /**
     * Read from the "deviceAddr" extra and used to reconnect when the link has dropped.
     */
    private String deviceAddress;
    /**
     * Counts bind failures. onAuthCodeFailed also reads it but never increments it.
     */
    private int errorCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_code;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        deviceAddress = getIntent().getStringExtra("deviceAddr");
        // The keyboard is shown here only when the soft input mode is not UNSPECIFIED. With
        // UNSPECIFIED, the keyboard is instead hidden after input is completed.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            showKeyboard();
        }
    }

    @Override
    public void initListeners() {
        /**
         * 取消绑定点击事件
         */
        titleView.setLeftClickListener(v -> {
            // 如果用户点击了取消绑定.也需要断开
            if (presenter.isDeviceConnected()) {
                presenter.disconnect();
            }
            setResult(101);
            finish();
        });

        /**
         * 验证码的监听
         */
        verificationEt.setOnVerificationCodeChangedListener(new VerificationCodeListener.SimpleTextWatcher() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                verificationCode = s.toString();
                // Accepts exactly four characters and converts each one separately, so "0427"
                // becomes {0, 4, 2, 7}.
                if (!verificationCode.equals("") && verificationCode.length() == 4) {
                    String verCodeStr = verificationCode.toString();
                    int[] auth_code = new int[verCodeStr.length()];
                    for (int i = 0; i < verCodeStr.length(); i++) {
                        auth_code[i] = NumberUtils.parseIntOrZero(String.valueOf(verCodeStr.charAt(i)));
                    }
                    // Sends only while connected. Otherwise the code is kept but nothing is sent
                    // and no loading indicator appears.
                    if(presenter.isDeviceConnected()){
                        showLoading();
                        presenter.sendBindAndAuthCode(auth_code);
                    }
                    if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                        hideKeyboard();
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_no_recevie)
    public void onViewClicked() {
        // When the link has dropped, reconnecting is enough because onConnectSuccess requests a
        // new code. Otherwise the code is requested directly.
        if (!presenter.isDeviceConnected()) {
            presenter.connect(deviceAddress);
        } else {
            presenter.getAuthCode();
        }
    }

    @Override
    public void onBindSuccess() {
        dismissLoading();
        runDelayed(() -> {
            Logger.logInfo("手环绑定成功");
            // Result 100 tells the caller that binding succeeded.
            setResult(100);
            finish();
        }, -1);
    }

    @Override
    public void onBindFailed() {
        dismissLoading();
        runDelayed(() -> {
            Logger.logInfo("手环绑定失败");
            // The first five failures show the retry dialog and raise errorCount to 5. The sixth
            // failure disconnects and closes with 101.
            if (errorCount >= 5) {
                showToast(getString(R.string.input_error_more));
                if (presenter.isDeviceConnected()) {
                    presenter.disconnect();
                }
                setResult(101);
                finish();
            }else{
                // Empties both the field and the stored code so a fresh code can be entered.
                verificationEt.getText().delete(0,verificationEt.getText().length());
                verificationCode = "";
                CommonDialog dialog = new CommonDialog(this, CommonDialog.TYPE.IMG_TEXT);
                dialog.setImage(R.mipmap.ic_red_error);
                dialog.setContent(getString(R.string.input_code_error));
                dialog.setConfirmButton(getString(R.string.again_connect), () -> {
                    Logger.logInfo(" debug_log  -- " + presenter.isDeviceConnected());
                    // The retry follows the same rule as the "not received" link: reconnect when
                    // disconnected, otherwise request a new code.
                    if (!presenter.isDeviceConnected()) {
                        Logger.logInfo(" debug_log 手环已经断开连接");
                        presenter.connect(deviceAddress);
                    } else {
                        Logger.logInfo(" debug_log 直接发送获取验证码");
                        presenter.getAuthCode();
                    }
                    dialog.dismiss();
                });
                dialog.setCancelButton(null, null);
                dialog.show();
                errorCount++;
            }
        }, -1);
    }

    @Override
    public void onUnbindSuccess() {
    }

    @Override
    public void onUnbindFailed() {
    }

    @Override
    public void onConnectSuccess() {
        Logger.logInfo(" debug_log 手环连接成功");
        // Requests a code as soon as the link is up, which completes the reconnect path used by
        // the retry dialog and the "not received" link.
        presenter.getAuthCode();
    }

    @Override
    public void onConnectFailed() {
        Logger.logInfo(" debug_log 手环连接失败");
        dismissLoading();
        showToast(getString(R.string.ble_connect_failed));
        // Drops any link still reported as connected, then closes with 101 like a cancel.
        if (presenter.isDeviceConnected()) {
            presenter.disconnect();
        }
        setResult(101);
        finish();
    }

    @Override
    public void onAuthCodeSuccess() {
        Logger.logInfo(" debug_log 获取验证码成功");
        showToast(getString(R.string.send_bind_code_success));
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            showKeyboard();
        }
    }

    @Override
    public void onAuthCodeFailed(String error_msg) {
        Logger.logInfo(" debug_log 获取验证码失败");
        showToast(getString(R.string.send_bind_code_failed));
        // Ends the screen with 102 only after five bind failures; earlier code request failures
        // only show the toast.
        if (errorCount >= 5) {
            if (presenter.isDeviceConnected()) {
                presenter.disconnect();
            }
            setResult(102);
            finish();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Uses the focused view's window token and does nothing when no view has focus.
        View localView1 = getCurrentFocus();
        if (localView1 != null) {
            InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            localInputMethodManager.hideSoftInputFromWindow(localView1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        try {
            // Obtains the InputMethodManager instance through peekInstance by reflection and
            // returns quietly when that yields nothing. Any reflection exception is only logged.
            Class<?> clazz = Class.forName("android.view.inputmethod.InputMethodManager");
            Method method = clazz.getDeclaredMethod("peekInstance");
            method.setAccessible(true);
            Object o = method.invoke(null);
            if (o == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) o;

            if (imm != null) {
                // The code field is focused before showSoftInput so the keyboard opens for it.
                verificationEt.requestFocus();
                imm.showSoftInput(verificationEt, 0);
            }
        } catch (Exception e) {
            Logger.logInfo(" debug_log 显示键盘失败");
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the title's cancel button: it disconnects if needed and closes with
        // 101.
        if (presenter.isDeviceConnected()) {
            presenter.disconnect();
        }
        setResult(101);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's callbacks and card after the base class has torn down.
        presenter.release();
    }
}
