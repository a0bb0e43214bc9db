/*
 * Lets the user choose between automatic and closed heart-rate checking on the device, and holds
 * that choice on the screen until it is saved. initData seeds heartRateMode from the presenter.
 * Tapping a row changes only that field and the check marks. saveMode sends the held mode through
 * the presenter, and the outcome comes back through onSuccess or onError. Both the back key and
 * the title arrow compare the held mode with the presenter's current one, and ask whether to save
 * when they differ.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsView;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsPresenter;
import com.solmeza.multi.jsonprotocol.HeartRateMode;

public class CoolHeartCheckTypeActivity extends BaseMvpActivity<DeviceSettingsPresenter, DeviceSettingsView> implements DeviceSettingsView {


    @BindView(R.id.titleLayout)
    TitleView tvTitle;

    @BindView(R.id.saveTv)
    TextView saveTv;

    @BindView(R.id.icl_auto)
    ItemCommonLayout autoLayout;
    @BindView(R.id.icl_byHand)
    ItemCommonLayout byHandLayout;

    /**
     * The pending choice, which only ever holds AUTO_MODE or CLOSE_MODE here. It can differ from
     * the presenter's stored mode until a save succeeds.
     */
    int heartRateMode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_heart_check_type;
    }

    @Override
    public void setupTitle() {
        tvTitle.setCenterText(getString(R.string.cool_heart_examine));
        tvTitle.setSpaceLineShow(true);
    }

    @Override
    public void initData() {
        // Maps the presenter's boolean onto the two constants: true gives AUTO_MODE and false
        // gives CLOSE_MODE.
        heartRateMode = mPresenter.isHeartRateAutoMode() ? HeartRateMode.AUTO_MODE:HeartRateMode.CLOSE_MODE;
        updateModeViews();
    }

    /**
     * Exactly one row shows the select icon, and passing 0 clears the other row. Any value other
     * than AUTO_MODE marks the by-hand row.
     */
    private void updateModeViews() {
        if (heartRateMode == HeartRateMode.AUTO_MODE) {
            autoLayout.setArrowDrawable(R.mipmap.ic_select);
            byHandLayout.setArrowDrawable(0);
        } else {
            autoLayout.setArrowDrawable(0);
            byHandLayout.setArrowDrawable(R.mipmap.ic_select);
        }
    }


    @Override
    public void bindListeners() {
        tvTitle.setLeftClickListener(view -> this.confirmExit());
        saveTv.setOnClickListener(view -> saveMode());
        autoLayout.setOnClickListener(view -> {
            // 仅UI切换，待用户点击保存时再同步设备
            heartRateMode = HeartRateMode.AUTO_MODE;
            updateModeViews();
        });
        byHandLayout.setOnClickListener(view -> {
            // 仅UI切换，待用户点击保存时再同步设备
            heartRateMode = HeartRateMode.CLOSE_MODE;
            updateModeViews();
        });
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private boolean hasChanged() {
        // Reads the presenter again on each call, so the comparison is always against what it
        // currently reports, not a copy taken at start.
        int currentMode = mPresenter.isHeartRateAutoMode() ? HeartRateMode.AUTO_MODE:HeartRateMode.CLOSE_MODE;
        return currentMode != heartRateMode;
    }

    /**
     * On "yes" the mode is saved and the dialog closes, but the screen finishes only when
     * onSuccess arrives. On "no" the pending choice is dropped and the screen finishes.
     */
    private void confirmExit() {
        if (hasChanged()) {
            CommonDialog dialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            dialog.setMessage(getString(R.string.save_tip));
            dialog.setPositiveButton(getString(R.string.yes), () -> {
                saveMode();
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

    private void saveMode() {
        // When canSync returns false nothing happens, and no loading indicator is shown.
        if (mPresenter.canSync()) {
            showLoading();
            mPresenter.setHeartRateAutoMode(heartRateMode == HeartRateMode.AUTO_MODE);
        }
    }


    @Override
    public void onSuccess() {
        hideLoading();
        showToast(R.string.syn_success);
        finish();
    }

    /**
     * The screen stays open so the user can try again. The message text is not shown.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
        showToast(R.string.syn_failed);
    }


}
