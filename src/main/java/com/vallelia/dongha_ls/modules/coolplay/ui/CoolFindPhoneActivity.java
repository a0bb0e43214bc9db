/*
 * Edits the device's find-phone setting with a single switch and an explicit save. The switch
 * starts from the presenter's stored value, and later toggles only update the local isChecked.
 * Leaving the screen with a changed value asks whether to save it. A save runs only while the
 * device is connected, and the presenter answers through onSuccess, which closes the screen, or
 * onError, which keeps it open.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsView;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsPresenter;

public class CoolFindPhoneActivity extends BaseMvpActivity<DeviceSettingsPresenter, DeviceSettingsView>
        implements DeviceSettingsView {


    @BindView(R.id.titleLayout)
    TitleView tvTitle;
    @BindView(R.id.saveTv)
    TextView saveTv;

    @BindView(R.id.lableTv)
    TextView lableTv;

    @BindView(R.id.sb_callreminder_onoff)
    SwitchButton onOffButton;

    /**
     * Holds the pending switch state; the presenter is not changed until a save succeeds.
     */
    boolean isChecked;

    @Override
    public void initView() {
        tvTitle.setCenterText(getString(R.string.cool_find_phone));
        tvTitle.setSpaceLineShow(true);
        lableTv.setText(getString(R.string.cool_find_phone));
    }

    @Override
    public void initData() {
        // The switch is set before the change listener is attached in initEvent, so this initial
        // value does not count as a user toggle.
        isChecked = presenter.isFindPhoneOff();
        onOffButton.setChecked(isChecked);
    }

    @Override
    public void initEvent() {
        tvTitle.setLeftClickListener(view -> handleExit());

        saveTv.setOnClickListener(v -> saveSetting());

        onOffButton.setOnCheckedChangeListener((checkBox, checked) -> {
            isChecked = checked;
        });
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    /**
     * True when the pending value differs from what the presenter reports now; toggling off and
     * back on again counts as no change.
     */
    private boolean hasChanges() {
        boolean saved = presenter.isFindPhoneOff();
        return saved != isChecked;
    }

    /**
     * Used by both the title back arrow and the system back key, so neither can skip the
     * unsaved-changes prompt.
     */
    private void handleExit() {
        if (hasChanges()) {
            CommonDialog dialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            dialog.setMessage(getString(R.string.save_tip));
            dialog.setPositiveButton(getString(R.string.yes), () -> {
                // Choosing yes does not finish directly; the screen closes only through onSuccess,
                // and a failed or skipped save leaves it open.
                saveSetting();
                dialog.dismiss();
            });
            dialog.setNegativeButton(getString(R.string.no), () -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();
        } else {
            finish();
        }
    }

    private void saveSetting() {
        // With the device disconnected nothing is sent and no loading indicator appears.
        if (presenter.checkDeviceConnected()) {
            showLoading();
            presenter.setFindPhone2(isChecked);
        }
    }

    @Override
    public void onSuccess() {
        hideLoading();
        showToast(R.string.syn_success);
        // The screen closes only after the presenter confirms the save.
        finish();
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        // On failure the screen stays open with the pending value, so the user can try again.
        showToast(R.string.syn_failed);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_uphand_light;
    }

}
