/*
 * Edits the do-not-disturb setting: an on/off switch plus start and end times. initData takes a
 * DoNotDisturb object from the presenter, copies its times into int fields and shows them. The
 * time dialogs update those ints and labels. collectSettings writes the ints and the switch back
 * into the same object, which is used both for change detection and for saving. The presenter
 * reports the save result through the StatusCallback methods onSuccess and onError.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.ItemCommonToggleLayout;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DoNotDisturbPresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.StatusCallback;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.util.TimeUtils;

/**
 * 免打扰
 */

public class CoolNotDisturbActivity extends BaseMvpActivity<DoNotDisturbPresenter, StatusCallback> implements View.OnClickListener, StatusCallback {

    @BindView(R.id.tv_not_disturb)
    protected TitleView titleView;

    @BindView(R.id.icl_not_disturb)
    protected ItemCommonToggleLayout ictNotDisturb;

    @BindView(R.id.setting_time_ll)
    protected LinearLayout llSetDisturb;

    @BindView(R.id.start_time_rl)
    protected RelativeLayout rlStartTime;

    @BindView(R.id.end_time_rl)
    protected RelativeLayout rlEndTime;

    @BindView(R.id.start_times_tv)
    protected TextView tvStartTime;

    @BindView(R.id.end_times_tv)
    protected TextView tvEndTime;
    @BindView(R.id.saveTv)
    TextView saveTv;

    /**
     * Object obtained in initData; collectSettings mutates it in place rather than building a new
     * one.
     */
    private DoNotDisturb doNotDisturb;
    /**
     * Edited times live here until collectSettings copies them into doNotDisturb.
     */
    private int startHour, startMinute;
    private int endHour, endMinute;
    /**
     * Re-read before each time dialog opens.
     */
    private int timeMode;

    @Override
    public void initView() {
        titleView.setCenterText(getResources().getString(R.string.not_disturb));
    }

    @Override
    public void initData() {
        doNotDisturb = presenter.getDoNotDisturb2();
        timeMode = com.solmeza.multi.util.TimeUtils.getTimeMode(this);
        // Switch starts from the stored on/off value, and the time panel visibility follows it
        // below.
        ictNotDisturb.setOpen(doNotDisturb.getOnOFf());
        loadSettings(doNotDisturb);
        llSetDisturb.setVisibility(ictNotDisturb.isOn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        rlStartTime.setOnClickListener(this);
        rlEndTime.setOnClickListener(this);
        ictNotDisturb.setOnToggleListener((view, isChecked) -> {
            // The switch is set explicitly to the reported state before the time panel is shown or
            // hidden.
            ictNotDisturb.setOpen(isChecked);
            llSetDisturb.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        titleView.setLeftClickListener(view -> confirmExit());
        saveTv.setOnClickListener(v -> saveSettings());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_not_disturb;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time_rl:
                // Refreshed on every click so the dialog follows the current time mode.
                timeMode = com.solmeza.multi.util.TimeUtils.getTimeMode(this);
                // The dialog opens at the current start time; its callback gives display text plus
                // the chosen hour and minute, which collectSettings picks up later.
                DialogHelper.showNotDisturbDialog(this, startHour, startMinute, timeMode, (value, hour, min) -> {
                    Logger.logInfo(" debug_log  value " + value + " hour " + hour + " min " + min);
                    startHour = hour;
                    startMinute = min;
                    // The label shows the dialog's own text, whereas initial labels come from
                    // setTimeText.
                    tvStartTime.setText(value);
                });
                break;
            case R.id.end_time_rl:
                timeMode = com.solmeza.multi.util.TimeUtils.getTimeMode(this);
                DialogHelper.showNotDisturbDialog(this, endHour, endMinute, timeMode, (value, hour, min) -> {
                    Logger.logInfo(" debug_log  value---- " + value + " hour " + hour + " min " + min);
                    endHour = hour;
                    endMinute = min;
                    tvEndTime.setText(value);
                });
                break;
            default:
                break;
        }
    }

    private void loadSettings(DoNotDisturb doNotDisturb) {
        startHour = doNotDisturb.getStartHour();
        startMinute = doNotDisturb.getStartMinute();
        endHour = doNotDisturb.getEndHour();
        endMinute = doNotDisturb.getEndMinute();
        setTimeText(tvStartTime, startHour, startMinute);
        setTimeText(tvEndTime, endHour, endMinute);
    }

    private void setTimeText(TextView textView, int hour, int minute) {
        // Formatting follows TimeUtils.is24Hour rather than the timeMode field.
        textView.setText(TimeDisplayUtils.formatAlarmTime(hour, minute, TimeUtils.is24Hour(CoolNotDisturbActivity.this), CoolNotDisturbActivity.this));
    }

    @Override
    public void onSuccess() {
        dismissProgressDialog();
        showToast(getString(R.string.syn_success));
        finish();
    }

    @Override
    public void onError() {
        dismissProgressDialog();
        showToast(getString(R.string.syn_failed));
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private boolean isSettingChanged() {
        // A null result from the presenter counts as a change.
        DoNotDisturb doNotDisturbTemp = presenter.getDoNotDisturb2();
        if (doNotDisturbTemp != null) {
            // collectSettings runs first so the comparison sees the current screen values; this
            // also leaves the edits in doNotDisturb.
            collectSettings();
            return !doNotDisturbTemp.toString().equals(doNotDisturb.toString());
        }
        return true;
    }

    private void confirmExit() {
        if (isSettingChanged()) {
            final CommonDialog commonDialog = new CommonDialog(CoolNotDisturbActivity.this, CommonDialog.TYPE.TEXT);
            commonDialog.setMessage(getString(R.string.save_tip));
            commonDialog.setPositiveButton(getString(R.string.yes), () -> {
                saveSettings();
                commonDialog.dismiss();
            });
            commonDialog.setNegativeButton(getString(R.string.no), () -> {
                commonDialog.dismiss();
                CoolNotDisturbActivity.this.finish();
            });
            commonDialog.show();
        } else {
            CoolNotDisturbActivity.this.finish();
        }
    }

    private void saveSettings() {
        // When disconnected nothing happens: no progress dialog, no message, and the activity
        // stays open.
        if (presenter.isConnected()) {
            showProgressDialog();
            collectSettings();
            presenter.setDoNotDisturb(doNotDisturb);
        }
    }

    private void collectSettings() {
        doNotDisturb.setStartHour(startHour);
        doNotDisturb.setStartMinute(startMinute);
        doNotDisturb.setEndHour(endHour);
        doNotDisturb.setEndMinute(endMinute);
        doNotDisturb.setOnOFf(ictNotDisturb.isOn());
    }
}
