/*
 * Edits one on/off device setting: the switch starts at presenter.isUpHandOn(), toggling only
 * changes switchOn, and Save sends the value through setUpHand2 when the device is connected.
 * Leaving with an unsaved change asks whether to save. The presenter answers through onSuccess,
 * which closes the screen, or onError, which keeps it open.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsPresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsView;

public class CoolUpHandLightActivity extends BaseMvpActivity<DeviceSettingsPresenter, DeviceSettingsView> implements DeviceSettingsView {

  @BindView(R.id.titleLayout)
  TitleView tvTitle;
  @BindView(R.id.sb_callreminder_onoff)
  SwitchButton onOffButton;
  @BindView(R.id.saveTv)
  TextView saveTv;

  /**
   * Pending value; it differs from the presenter's value while a change is unsaved.
   */
  boolean switchOn;

  @Override
  public int getLayoutId() {
    return R.layout.activity_cool_uphand_light;
  }

  @Override
  public void initView() {
    tvTitle.setCenterText(getString(R.string.cool_raise_wake));
    tvTitle.setSpaceLineShow(true);
  }

  @Override
  public void initData() {
    switchOn = presenter.isUpHandOn();

    onOffButton.setChecked(switchOn);
  }

  @Override
  public void initListener() {
    tvTitle.setLeftClickListener(v -> {
      handleBack();
    });

    saveTv.setOnClickListener(v -> {
      saveSettings();
    });

    onOffButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
      switchOn = isChecked;
    });
  }

  @Override
  public void onBackPressed() {
    handleBack();
  }

  private boolean hasChanged() {
    return presenter.isUpHandOn() != switchOn;
  }

  /**
   * Yes saves and dismisses without finishing; the screen closes only when onSuccess arrives. No
   * discards the change and finishes.
   */
  private void handleBack() {
    if (hasChanged()) {
      CommonDialog dialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
      dialog.setMessage(getString(R.string.save_tip));
      dialog.setPositiveButton(getString(R.string.yes), (CommonDialog.OnPositiveClickListener) () -> {
        saveSettings();
        dialog.dismiss();
      });
      dialog.setNegativeButton(getString(R.string.no), (CommonDialog.OnNegativeClickListener) () -> {
        dialog.dismiss();
        finish();
      });
      dialog.show();
    } else {
      finish();
    }
  }


  /**
   * When not connected nothing is sent and no message is shown, so the change stays pending.
   */
  private void saveSettings() {
    if (presenter.isDeviceConnected()) {
      showLoading();
      presenter.setUpHand2(switchOn);
    }
  }

  @Override
  public void onSuccess() {
    hideLoading();
    showToast(R.string.syn_success);
    finish();
  }

  @Override
  public void onError(String error) {
    hideLoading();
    showToast(R.string.syn_failed);
  }
}
