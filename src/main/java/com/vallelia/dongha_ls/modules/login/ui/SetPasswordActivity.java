/*
 * Lets the user choose a new password for a phone number received as an intent extra, then asks
 * the account presenter to reset it. Typing is filtered down to letters and digits, each edit is
 * copied into the password field, and the finish button is enabled only from six characters on. A
 * check box switches between masked and plain display. After a successful reset, entry type 1
 * sends a broadcast that closes the verification screen and then finishes this one; any other type
 * opens the login screen, and server error codes become toasts.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.RequestCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.library.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPasswordActivity extends BaseActivity {

  @BindView(R.id.title)
  TitleView mTitle;
  @BindView(R.id.password)
  EditText mPassword;
  @BindView(R.id.check)
  CheckBox mCheck;
  @BindView(R.id.next)
  TextView mFinish;
  /**
   * 界面进入类型
   */
  private int activityType = 0;
  private String phoneNumber;
  /**
   * Mirror of the field text, refreshed in afterTextChanged; it stays null until the first edit,
   * which keeps the finish button disabled.
   */
  private String password;
  private AccoutManagerPresenter accountManagerPresenter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_set_password;
  }

  @Override
  public void initView() {
    // Starts masked so the check box, when shown, begins in the hidden state.
    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    updateNextButton();
  }

  @Override
  public void initData() {
    accountManagerPresenter = (AccoutManagerPresenter) BusImpl.getInstance().createPresenter(AccoutManagerPresenter.class.getName());
    Intent intent = getIntent();
    phoneNumber = intent.getStringExtra("phoneNumber");
    activityType = intent.getIntExtra("ACTIVITY_IN_TYPE", 0);
  }

  @Override
  public void initListeners() {
    mPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s; when filtering changes the text, setText re-enters this
        // watcher, but the second pass finds nothing to remove, so the equality check ends the
        // recursion. The cursor is moved to the end because setText resets it; e.g. typing "ab#1"
        // leaves "ab1".
        String string = mPassword.getText().toString();
        String filteredString = filterPassword(string.toString());
        if (!string.equals(filteredString)) {
          mPassword.setText(filteredString);
          mPassword.setSelection(filteredString.length());
        }
        // The show-password box is hidden while the field is empty.
        if (s.length() == 0) {
          mCheck.setVisibility(View.GONE);
        } else {
          mCheck.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        password = mPassword.getText().toString();
        updateNextButton();
      }
    });
    //显示密码
    mCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        // Changing the transformation method moves the cursor, so both branches put it back at the
        // end of the text.
        mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        Editable editable = mPassword.getText();
        mPassword.setSelection(editable.length());
      } else {
        mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        Editable editable = mPassword.getText();
        mPassword.setSelection(editable.length());
      }
    });

    mTitle.setLeftClickListener(view -> finish());
  }

  private void updateNextButton() {
    // Example: "abc12" (5 characters) keeps the button disabled, "abc123" enables it; null or
    // empty also disables.
    if (!TextUtils.isEmpty(password) && password.length() >= 6) {
      mFinish.setEnabled(true);
    } else {
      mFinish.setEnabled(false);
    }
  }

  @OnClick(R.id.next)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.next:
        // The country code is fixed to 86 and the two null arguments are passed through unchanged
        // to the presenter.
        accountManagerPresenter.resetPassword("86", phoneNumber, null, password, null, new RequestCallback() {
          @Override
          public void success(Object object) {
            // Casts the payload to String, so the presenter has to deliver a String on success.
            String s = (String) object;
            onResetSuccess(s);
          }

          @Override
          public void error(AGException e) {
            Logger.info("改变密码失败：" + e.getDescription());
            // Codes without a matching branch fall back to the generic failure toast.
            int errorCode = e.getErrorCode();
            // 手机号码格式错误
            if (errorCode == 10012) {
              showToast(R.string.number_style_error);
            } else
              // 密码格式错误
              if (errorCode == 10016) {
                showToast(R.string.password_style_error);
              } else
                // 该用户不存在
                if (errorCode == 10026) {
                  showToast(R.string.number_not_regist);
                } else {
                  showToast(R.string.syn_failed);
                }
          }

          private void onResetSuccess(String s) {
            if (activityType == 1) {
              sendBroadcast(new Intent("VERIFICATION_PHONE_SUCCESS_ACTIVITY_FINISH"));
              finish();
            } else {
              startActivity(new Intent(SetPasswordActivity.this, LoginActivity.class));
            }
          }
        });
        break;
    }
  }

  /**
   * 过滤密码中的非法字符
   */
  private String filterPassword(String input) {
    // Deletes every character outside ASCII letters and digits, e.g. "a b_1é" becomes "ab1".
    String regEx = "[^a-zA-Z0-9]"; //过滤掉非数字非字母
    Pattern p = Pattern.compile(regEx);
    Matcher m = p.matcher(input);
    return m.replaceAll("").trim();
  }
}
