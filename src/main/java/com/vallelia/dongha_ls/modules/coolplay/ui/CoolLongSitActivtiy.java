/*
 * Screen for editing the sedentary (long-sit) reminder: an on/off switch, the reminder interval,
 * an active time window and the repeat weekdays. loadData copies the presenter's stored LongSitVO
 * into fields and widgets. The listeners and time dialogs update those same fields as the user
 * edits, and isHeartRateMode sends them back through presenter.setLongSitData. Weekdays are kept
 * in display order in weekDaySelection and are converted to storage order only when compared or
 * saved. Leaving by the back key or the title's left button goes through getLongSit, which asks
 * about saving only when hasChanges finds a difference from the stored record.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.vo.LongSitVO;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.dongha_ls.util.WeekUtils;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.WeekDayCheckAlarm;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsPresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsView;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.util.TimeUtils;

import java.util.Arrays;

/**
 * 功能说明： 久坐提醒
 */
public class CoolLongSitActivtiy extends BaseMvpActivity<DeviceSettingsPresenter, DeviceSettingsView> implements DeviceSettingsView {
    @BindView(R.id.tv_cool_long_sit)
    protected TitleView tvTitle;
    @BindView(R.id.sb_longsit_onoff)
    protected SwitchButton sbLongSitOnoff;
    @BindView(R.id.sb_long_sit_time)
    protected SeekBar sbLongTime;
    @BindView(R.id.tv_sit_start_time)
    protected TextView tvStartTime;
    @BindView(R.id.tv_sit_end_time)
    protected TextView tvEndTime;
    @BindView(R.id.repeat_week_day)
    WeekDayCheckAlarm repeatWeekDay;
    @BindView(R.id.tv_sit_time)
    protected TextView tvLongTime;

    @BindView(R.id.ll_long_sit)
    protected LinearLayout llLongSit;

    @BindView(R.id.minTv)
    TextView minTv;

    @BindView(R.id.maxTv)
    TextView maxTv;

    @BindView(R.id.saveTv)
    TextView saveTv;

    private boolean sitOnOff;
    private int timeMode;
    /**
     * weekDaySelection holds the weekdays in the order WeekDayCheckAlarm shows them; repeatWeeks
     * holds the stored order and is rewritten from weekDaySelection on each save.
     */
    private boolean[] weekDaySelection;
    private boolean[] repeatWeeks;
    private int startHour;
    private int endHour;
    private int startMinute;
    private int endMinute;
    private final int minIntervalMinutes = 15;//最小间隔15min提醒
    /**
     * Together with minIntervalMinutes and minutesPerStep this fixes the seek bar range: progress
     * p means p * 5 + 15 minutes, up to 180.
     */
    private final int maxIntervalMinutes = 180;
    private final float intervalStep = 1.0F;
    private final int minutesPerStep = 5;
    /**
     * Current interval in minutes, kept in step with the seek bar; it stays 0 until loadData or a
     * progress change sets it.
     */
    private int intervalMinutes = 0;

    @Override
    public void initTitle() {
        tvTitle.setCenterText(getString(R.string.cool_long_sit));
        // Max is (180 - 15) * 1.0 / 5 / 1.0 = 33 progress units, so progress 0 is 15 minutes and
        // 33 is 180.
        sbLongTime.setMax((int) (((maxIntervalMinutes - minIntervalMinutes) * 1.0F / minutesPerStep) / intervalStep));
    }

    @Override
    public void bindListeners() {
        minTv.setText(minIntervalMinutes + "" + getString(R.string.min));
        maxTv.setText(maxIntervalMinutes + "" + getString(R.string.min));
        // The title's back button takes the same ask-to-save path as the system back key.
        tvTitle.setLeftClickListener(view -> getLongSit());
        // Save writes at once without asking, and it does nothing if presenter.canSync() returns
        // false.
        saveTv.setOnClickListener(view ->
                isHeartRateMode()
        );
        sbLongSitOnoff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Logger.logInfo("isChecked " + isChecked);
            sitOnOff = isChecked;
            // The interval, time and weekday rows are hidden while the reminder is off, but their
            // values are still saved with it.
            llLongSit.setVisibility(sitOnOff ? View.VISIBLE : View.GONE);
        });

        sbLongTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.logInfo("longSit progress:" + progress);
                float format = progress * intervalStep;
                // Example: progress 9 gives 9 * 1.0 = 9, then 9 * 5 + 15 = 60 minutes.
                intervalMinutes = ((int) format) * minutesPerStep + minIntervalMinutes;
                tvLongTime.setText(getString(R.string.coollong_sit_time) + "(" + intervalMinutes + getString(R.string.min) + ")");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        repeatWeekDay.setOnChangeLinstener(repeatWeeks -> {
            // Copy the whole array, so later changes inside the widget cannot alter the selection
            // that gets saved.
            this.weekDaySelection = Arrays.copyOfRange(repeatWeeks, 0, repeatWeeks.length);
            Logger.logInfo("onChange:" + Arrays.toString(weekDaySelection));
        });
    }

    @Override
    public void loadData() {
        LongSitVO longSit = presenter.getLongSit();
        if (longSit != null) {
            // These stored values seed the working fields that hasChanges later compares against
            // the same record.
            intervalMinutes = longSit.longSit.getInterval();
            startHour = longSit.longSit.getStartHour();
            startMinute = longSit.longSit.getStartMinute();

            endHour = longSit.longSit.getEndHour();
            endMinute = longSit.longSit.getEndMinute();

            repeatWeeks = longSit.longSit.getWeeks();
            sitOnOff = longSit.longSit.isOnOff();

        }
        llLongSit.setVisibility(sitOnOff ? View.VISIBLE : View.GONE);

        timeMode = TimeUtils.getTimeMode(this);
        refreshTimeViews(longSit);
        tvLongTime.setText(getString(R.string.coollong_sit_time) + "(" + intervalMinutes + getString(R.string.min) + ")");
        sbLongSitOnoff.setChecked(sitOnOff);

        // Inverse of the progress mapping, using integer division, so an interval off the 5-minute
        // grid drops to the step below: 62 gives (62 - 15) / 5 = 9.
        float time = (float) ((intervalMinutes - minIntervalMinutes) / minutesPerStep);
        Logger.logInfo("longSit time:" + time);
        sbLongTime.setProgress((int) time);

        // The stored weekday array is reordered for display before it is handed to the widget.
        weekDaySelection = WeekUtils.toDisplayOrder(repeatWeeks);
        setWeekDays(weekDaySelection);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_sit;
    }

    @OnClick({R.id.tv_sit_end_time, R.id.tv_sit_start_time})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sit_start_time:
                // Re-read the time mode on every tap so the picker follows the current setting.
                timeMode = TimeUtils.getTimeMode(this);
                DialogHelper.showNotDisturbDialog(this, startHour, startMinute, timeMode, (value, hour, min) -> {
                    Logger.logInfo(" debug_log  value " + value + " hour " + hour + " min " + min);
                    // Only the fields and the label change here; nothing is sent until a save.
                    startHour = hour;
                    startMinute = min;
                    tvStartTime.setText(value);
                });
                break;
            case R.id.tv_sit_end_time:
                timeMode = TimeUtils.getTimeMode(this);
                DialogHelper.showNotDisturbDialog(this, endHour, endMinute, timeMode, (value, hour, min) -> {
                    Logger.logInfo(" debug_log  value " + value + " hour " + hour + " min " + min);
                    endHour = hour;
                    endMinute = min;
                    tvEndTime.setText(value);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites the four time fields from the given record, then formats both labels from them.
     */
    private void refreshTimeViews(LongSitVO longSitVO) {
        startHour = longSitVO.longSit.getStartHour();
        startMinute = longSitVO.longSit.getStartMinute();
        endHour = longSitVO.longSit.getEndHour();
        endMinute = longSitVO.longSit.getEndMinute();
        setTimeText(tvStartTime, startHour, startMinute);
        setTimeText(tvEndTime, endHour, endMinute);
    }

    private void setTimeText(TextView textView, int hour, int minute) {
        // The 12/24-hour choice is checked on each call, so a label follows the setting in force
        // when it is written.
        boolean is24HModel = TimeUtils.is24Hour(this);
        String formattedTime = TimeDisplayUtils.formatAlarmTime(hour, minute, is24HModel, this);
        textView.setText(formattedTime);
    }

    private void setWeekDays(boolean[] weekDays) {
        repeatWeekDay.setRepetition(weekDays);
    }

    @Override
    public void onSuccess() {
        // A successful sync closes the screen.
        hideLoading();
        showToast(R.string.syn_success);
        finish();
    }

    @Override
    public void onError(String msg) {
        // On failure the screen stays open, so the user can try again or leave.
        hideLoading();
        showToast(R.string.syn_failed);
    }

    @Override
    public void onBackPressed() {
        // super is not called; the screen closes only through finish() in getLongSit or after a
        // successful save.
        getLongSit();
    }

    /**
     * 判断是否进行了修改
     */
    private boolean hasChanges() {
        LongSitVO longSitVO = presenter.getLongSit();
        // These defaults stand in when no record is stored, but in that case the method returns
        // true anyway.
        boolean localOnOff = false;
        int localInterval = 60;
        boolean[] localWeeks = new boolean[]{false, false, false, false, false, false, false};
        int localStartHour = 0;
        int localStartMin = 0;
        int localEndHour = 0;
        int localEndMin = 0;
        if (longSitVO != null) {
            localOnOff = longSitVO.longSit.isOnOff();
            localInterval = longSitVO.longSit.getInterval();
            localWeeks = longSitVO.longSit.getWeeks();

            localStartHour = longSitVO.longSit.getStartHour();
            localStartMin = longSitVO.longSit.getStartMinute();
            localEndHour = longSitVO.longSit.getEndHour();
            localEndMin = longSitVO.longSit.getEndMinute();
        }

        boolean stateCool = localOnOff != sitOnOff;
        boolean stateInterval = localInterval != intervalMinutes;
        // Weekdays are compared in storage order through their string forms, so arrays with equal
        // contents match even though they are different objects.
        boolean stateWeek = !Arrays.toString(localWeeks).equals(Arrays.toString(WeekUtils.toStorageOrder(weekDaySelection)));
        boolean startTimeHour = localStartHour != startHour;
        boolean startTimeMin = localStartMin != startMinute;
        boolean endTimeHour = localEndHour != endHour;
        boolean endTimeMin = localEndMin != endMinute;

        // Any single differing field, or no stored record at all, counts as a change.
        return longSitVO == null ? true : stateCool || stateInterval || stateWeek || startTimeHour || startTimeMin || endTimeHour || endTimeMin;
    }

    /**
     * 询问是否保存数据
     */
    private void getLongSit() {
        if (hasChanges()) {
            CommonDialog mComRemindDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            mComRemindDialog.setContentText(getString(R.string.save_tip));
            // Yes starts the save and closes the dialog but not the screen; onSuccess finishes the
            // screen once the sync succeeds.
            mComRemindDialog.setPositiveButton(getString(R.string.yes), (CommonDialog.OnPositiveListener) () -> {
                isHeartRateMode();
                mComRemindDialog.dismiss();
            });
            // No discards the edits and closes the screen.
            mComRemindDialog.setNegativeButton(getString(R.string.no), (CommonDialog.OnNegativeListener) () -> {
                mComRemindDialog.dismiss();
                finish();
            });
            mComRemindDialog.show();
        } else {
            finish();
        }
    }

    private void isHeartRateMode() {
        // If syncing is not possible, nothing happens: no loading indicator and no message.
        if (presenter.canSync()) {
            showLoading();
            // Convert the display-order selection back to storage order and keep it in repeatWeeks
            // before handing every field to the presenter.
            repeatWeeks = WeekUtils.toStorageOrder(weekDaySelection);
            presenter.setLongSitData(startHour, startMinute, endHour, endMinute, sitOnOff, repeatWeeks, intervalMinutes);
        }
    }
}
