/*
 * Lets the user choose between 12-hour and 24-hour clock display for a connected device and sends
 * the choice through DeviceSettingsPresenter. initData loads the device's current format into
 * timeFormat, the two rows change it, and updateArrows marks the chosen row. Saving shows a
 * loading state, and the screen closes only when the presenter reports success through onSuccess.
 * Leaving with an unsaved change first asks whether to save.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsPresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsView;

/**
 * 钟表显示24/12设置
 */
public class TimeTypeActivity extends BaseMvpActivity<DeviceSettingsPresenter, DeviceSettingsView> implements DeviceSettingsView {


    @BindView(R.id.saveTv)
    TextView saveTv;
    @BindView(R.id.titleLayout)
    TitleView tvTitle;
    @BindView(R.id.icl_auto)
    ItemCommonLayout autoLayout;
    @BindView(R.id.icl_byHand)
    ItemCommonLayout byHandLayout;


    /** 1: 24小时制, 2: 12小时制 */
    int timeFormat;

    @Override
    public void initView() {
        tvTitle.setCenterText(getString(R.string.cool_time_system));
        tvTitle.setSpaceLineShow(true);
        // The row named autoLayout shows 12-hour and stands for timeFormat 2; byHandLayout shows
        // 24-hour and stands for 1.
        autoLayout.setTitleText(getString(R.string.hour_12));
        byHandLayout.setTitleText(getString(R.string.hour_24));//24小时制
    }


    @Override
    public void initData() {
        timeFormat = presenter.is24HourFormat() ? 1 : 2;
        updateArrows();
    }



    /**
     * Puts the check mark on one row only; 0 clears the other row's drawable.
     */
    private void updateArrows() {
        if (timeFormat== 2) {
            autoLayout.setArrowDrawable(R.mipmap.ic_select);
            byHandLayout.setArrowDrawable(0);
        } else {
            autoLayout.setArrowDrawable(0);
            byHandLayout.setArrowDrawable(R.mipmap.ic_select);
        }
    }

    @Override
    public void initListeners() {
        tvTitle.setLeftClickListener(view -> {
            confirmExit();
        });
        saveTv.setOnClickListener(view -> {
            saveFormat();
        });
        autoLayout.setOnClickListener(view -> {
            timeFormat = 2;
            updateArrows();
        });
        byHandLayout.setOnClickListener(view -> {
            timeFormat = 1;
            updateArrows();
        });
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private boolean isFormatChanged() {
        // Compares against the presenter's current value on every call, so switching away and back
        // again counts as unchanged.
        return (presenter.is24HourFormat() ? 1 : 2) != timeFormat;
    }

    private void confirmExit() {
        if (isFormatChanged()) {
            CommonDialog dialog = new CommonDialog(TimeTypeActivity.this, CommonDialog.TYPE.TEXT);
            dialog.setMessage(getString(R.string.save_tip));
            // Choosing yes saves but does not close here; the screen closes in onSuccess and stays
            // open after a failed or skipped save.
            dialog.setPositiveButton(getString(R.string.yes), (CommonDialog.OnConfirmListener) () -> {
                saveFormat();
                dialog.dismiss();
            });
            dialog.setNegativeButton(getString(R.string.no), (CommonDialog.OnCancelListener) () -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();
        } else {
            finish();
        }
    }

    private void saveFormat() {
        // With no device connected nothing is sent, no loading is shown and the screen stays open.
        if (presenter.isDeviceConnected()) {
            showLoading();
            // true asks for 24-hour mode, which is timeFormat 1.
            presenter.setTimeMode(timeFormat == 1);
        }
    }

    @Override
    public void onSuccess() {
        dismissLoading();
        showToast(R.string.syn_success);
        finish();
    }

    @Override
    public void onError(String error) {
        // The screen stays open after a failure, so the user can save again.
        dismissLoading();
        showToast(R.string.syn_failed);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_heart_check_type;
    }
}
