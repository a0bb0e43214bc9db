/*
 * Verifies a mainland phone number by SMS code before moving on to SetPasswordActivity. The two
 * input fields keep phoneNumber and verificationCode current and gate the next button. The
 * get-code button validates the number and the network, greys itself out and asks SMSSDK for a
 * code, while next submits the entered code. Results come back through the BindPhoneView methods:
 * a sent code starts the presenter's countdown, whose ticks and end update the get-code text, and
 * a verified code opens the password screen with the number and entry type. A registered receiver
 * finishes this screen when the password screen broadcasts its finish action.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.login.presenter.BindPhonePresenter;
import com.vallelia.dongha_ls.modules.login.presenter.BindPhoneView;
import com.vallelia.dongha_ls.modules.login.adapter.SimpleTextWatcher;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.StringUtils;

public class VerificationPhoneActivity extends VerificationCodeBaseActivity<BindPhonePresenter, BindPhoneView> implements BindPhoneView {

  @BindView(R.id.title)
  TitleView mTitle;
  @BindView(R.id.phone_number)
  EditText mPhoneNumber;
  @BindView(R.id.get_verification_code)
  TextView mGetVerificationCode;
  @BindView(R.id.et_verification_code)
  EditText mVerificationCode;
  @BindView(R.id.next)
  TextView mNext;
  /**
   * 界面进入类型
   */
  private int activityType = 0;
  /**
   * Passed with every SMSSDK call; it is fixed to 86 and never changed in this class.
   */
  private String countryCode = "86";

  @BindView(R.id.id_phone_line)
  View idPhoneLine;
  @BindView(R.id.id_error_tip_phone_tv)
  TextView idErrorTipPhoneTv;
  @BindView(R.id.id_code_line)
  View idCodeLine;
  @BindView(R.id.id_error_tip_code_tv)
  TextView idErrorTipCodeTv;

  private Resources resources;
  private String phoneNumber;
  private String verificationCode;
  /**
   * Closes this screen when SetPasswordActivity, entered with type 1, reports a successful reset;
   * registered in initListeners and unregistered in onDestroy.
   */
  private BroadcastReceiver successReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("VERIFICATION_PHONE_SUCCESS_ACTIVITY_FINISH")) {
        VerificationPhoneActivity.this.finish();
      }
    }
  };

  @Override
  public void initData() {
    resources = this.getResources();
    Intent intent = getIntent();
    if (intent != null) {
      activityType = intent.getIntExtra("ACTIVITY_IN_TYPE", 0);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_verificationphone;
  }

  @Override
  public void initView() {
    updateNextButton();
  }

  @Override
  public void initListeners() {

    mPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // Trimmed so leading or trailing spaces don't fail the phone check.
        phoneNumber = s.toString().trim();
        updateNextButton();
      }
    });
    //过滤验证码输入
    mVerificationCode.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String result = mVerificationCode.getText().toString();
        // The presenter decides which characters a code may hold; the equality check stops the
        // re-entry that setText causes, and the cursor is put back at the end.
        String filteredResult = presenter.filterVerificationCode(result.toString());
        if (!result.equals(filteredResult)) {
          mVerificationCode.setText(filteredResult);
          mVerificationCode.setSelection(filteredResult.length());
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        verificationCode = s.toString().trim();
        updateNextButton();
      }
    });

    mTitle.setLeftClickListener(view -> {
      finish();
    });

    registerSuccessReceiver();
    setFocusListeners();
  }

  private void setFocusListeners() {
    mPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
      // A visible error tip keeps the underline red whatever the focus; otherwise focus picks the
      // highlight color over the plain line color.
      if (idErrorTipPhoneTv.getVisibility() == View.VISIBLE) {
        idPhoneLine.setBackgroundColor(getResColor(R.color.color_ff0000));
      } else {
        idPhoneLine.setBackgroundColor(getResColor(hasFocus ? R.color.color_00A7E2 : R.color.color_line_bg_fine));
      }
    });
    mVerificationCode.setOnFocusChangeListener((v, hasFocus) -> {
      if (idErrorTipCodeTv.getVisibility() == View.VISIBLE) {
        idCodeLine.setBackgroundColor(getResColor(R.color.color_ff0000));
      } else {
        idCodeLine.setBackgroundColor(getResColor(hasFocus ? R.color.color_00A7E2 : R.color.color_line_bg_fine));
      }
    });
  }

  private void updateNextButton() {
    // Needs a number that passes StringUtils.isChinaPhone and a code of at least 4 characters;
    // e.g. a valid number with "123" keeps next disabled.
    if (!TextUtils.isEmpty(phoneNumber) && StringUtils.isChinaPhone(phoneNumber)
      && !TextUtils.isEmpty(verificationCode) && verificationCode.length() >= 4) {
      mNext.setEnabled(true);
    } else {
      mNext.setEnabled(false);
    }
  }

  @OnClick({R.id.get_verification_code, R.id.next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.get_verification_code:
        // Clears earlier tips before validating, so only the newest error is shown.
        resetErrorTips();

        if (TextUtils.isEmpty(phoneNumber)) {
          showErrorById(0, R.string.enter_phone_number2);
          return;
        } else if (!StringUtils.isChinaPhone(phoneNumber)) {
          showErrorById(0, R.string.number_style_error);
          return;
        }

        if (!NetworkUtils.isNetworkAvailable(DongHaLSApplication.getContext())) {
          showToast(R.string.network_unavailable);
          return;
        }
        // The button stays unclickable until onSendCodeResult reports a failure or the countdown
        // finishes.
        mGetVerificationCode.setTextColor(resources.getColor(R.color.grey)); // 变成灰色
        mGetVerificationCode.setClickable(false);
        SMSSDK.getVerificationCode(countryCode, phoneNumber.trim());
        break;
      case R.id.next:
        resetErrorTips();

        // The loading indicator is dismissed again in onVerifyResult.
        showLoading();
        SMSSDK.submitVerificationCode(countryCode, phoneNumber.trim(), verificationCode);
        break;
    }
  }


  private void registerSuccessReceiver() {
    if (successReceiver != null) {
      IntentFilter filter = new IntentFilter();
      filter.addAction("VERIFICATION_PHONE_SUCCESS_ACTIVITY_FINISH");
      registerReceiver(successReceiver, filter);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Clears any old code each time the screen returns to the foreground, e.g. when coming back
    // from the password screen.
    mVerificationCode.setText("");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (successReceiver != null) {
      unregisterReceiver(successReceiver);
    }
  }

  @Override
  public void onVerifyResult(boolean success) {
    dismissLoading();
    if (success) {
      // Forwards the entry type so SetPasswordActivity can choose between broadcasting and opening
      // the login screen.
      Intent intent = new Intent(VerificationPhoneActivity.this, SetPasswordActivity.class);
      intent.putExtra("phoneNumber", phoneNumber);
      intent.putExtra("ACTIVITY_IN_TYPE", activityType);
      startActivity(intent);
    }
  }

  @Override
  public void onSendCodeResult(boolean success) {
    dismissLoading();
    if (success) {
      // 启动定时
      presenter.startCountdown();
    } else {
      // 发送验证码失败
      mGetVerificationCode.setTextColor(resources.getColor(R.color.color_theme_two));
      // Restores the theme color and the clickability that were taken away when the code was
      // requested.
      mGetVerificationCode.setClickable(true);
    }
  }

  @Override
  public void onUserInfoLoaded(UserInfoBean userInfoBean) {
  }

  private void resetErrorTips() {
    // 默认全部隐藏
    idErrorTipCodeTv.setVisibility(View.INVISIBLE);
    idErrorTipPhoneTv.setVisibility(View.INVISIBLE);

    // 默认全部设置线条颜色
    idPhoneLine.setBackgroundColor(getResources().getColor(R.color.color_line_bg_fine));
    idCodeLine.setBackgroundColor(getResources().getColor(R.color.color_line_bg_fine));
  }

  @Override
  public void showErrorById(int type, int stringID) {
    // Resolves the string resource and hands the text to showErrorText.
    String strErrorText = getString(stringID);
    showErrorText(type, strErrorText);
  }

  /**
   * @param type        0 表示手机格式问题 ，1 表示验证码格式问题
   * @param strErrorText
   */
  private void showErrorText(int type, String strErrorText) {
    // Resetting first means only one field shows an error at a time; a type other than 0 or 1 just
    // clears both.
    resetErrorTips();

    if (type == 0) {
      // 设置线条颜色
      idErrorTipPhoneTv.setVisibility(View.VISIBLE);
      idErrorTipPhoneTv.setText(strErrorText);
      idPhoneLine.setBackgroundColor(getResources().getColor(R.color.color_ff0000));
    } else if (type == 1) {

      idErrorTipCodeTv.setVisibility(View.VISIBLE);
      idErrorTipCodeTv.setText(strErrorText);
      idCodeLine.setBackgroundColor(getResources().getColor(R.color.color_ff0000));
    }
  }

  @Override
  public void onCodeSendStatus(int status) {
  }

  @Override
  public void updateCountdown(long time) {
    // e.g. 59000 ms gives the again_send1 text with a red "59s" in it.
    int countValue = (int) time / 1000;
    // The formatted string contains font markup, so it is rendered through Html.fromHtml rather
    // than set as plain text.
    String firstStr = String.format(resources.getString(R.string.again_send1), "<font color='#FF0000'>" + countValue + "s</font>");
    mGetVerificationCode.setText(Html.fromHtml(firstStr));
  }

  @Override
  public void onCountdownFinished() {
    // Once the countdown ends, the button becomes clickable again with the theme color.
    mGetVerificationCode.setText(Html.fromHtml(resources.getString(R.string.again_send2)));
    mGetVerificationCode.setClickable(true);
    mGetVerificationCode.setTextColor(resources.getColor(R.color.color_theme_two));
  }
}
