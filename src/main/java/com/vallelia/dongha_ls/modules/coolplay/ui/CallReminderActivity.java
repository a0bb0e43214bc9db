/*
 * Edits the band's incoming-call reminder: an on/off switch and a delay of 3 to 30 seconds chosen
 * with a seek bar. initViews creates the DeviceConfigPresenterCard, reads its NoticeDomain into
 * callReminderEnabled and callDelay, and sets the controls from them; the listeners keep those two
 * fields in step with the controls. saveSettings writes them back into the same NoticeDomain,
 * sends it through the presenter and finishes on success. Leaving by back or the title arrow
 * compares the fields with a fresh NoticeDomain and asks whether to save only when they differ.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.library.utils.Logger;

public class CallReminderActivity extends BaseActivity {
    /**
     * 最小提醒延时
     */
    private final int minDelay = 3;
    /**
     * 最大提醒延时
     */
    private final int maxDelay = 30;
    /**
     * 提醒延迟时间计算因子
     */
    private float delayFactor = 0.27f;

    /**
     * 来电提醒开关
     */
    private boolean callReminderEnabled;
    /**
     * 来电提醒延时
     */
    private int callDelay;

    /**
     * Created in initViews; isSettingsChanged and saveSettings use it, so they depend on initViews
     * having run.
     */
    DeviceConfigPresenterCard presenter;

    @BindView(R.id.tv_cool_call_reminder)
    protected TitleView tvTitle;

    @BindView(R.id.sb_callreminder_onoff)
    protected SwitchButton sbCallOnoff;
    @BindView(R.id.rl_delay_control)
    protected View relativeLayout;
    @BindView(R.id.tv_call_delay_time)
    protected TextView tvDealyTime;
    @BindView(R.id.sb_call_delay_time)
    protected SeekBar sbCallDelayTime;

    @BindView(R.id.minTv)
    TextView minTv;
    @BindView(R.id.maxTv)
    TextView maxTv;
    @BindView(R.id.saveTv)
    TextView saveTv;


    /**
     * Loaded in initViews and changed in place by saveSettings; when the presenter returns null,
     * the two fields keep their defaults, false and 0.
     */
    private NoticeDomain noticeDomain;

    @Override
    public int getLayoutResId() {
        return R.layout.activtiy_call_reminder;
    }

    @Override
    public void bindListeners() {
        // The range labels are written as literals and match minDelay and maxDelay.
        minTv.setText(3 + this.getString(R.string.second));
        maxTv.setText(30 + this.getString(R.string.second));
        tvTitle.setLeftClickListener(view -> confirmExit());
        //保存
        saveTv.setOnClickListener(view -> saveSettings());

        sbCallOnoff.setOnCheckedChangeListener((view, isChecked) -> {
            Logger.logInfo("isChecked " + isChecked);
            callReminderEnabled = isChecked;
            // Hiding the delay row changes only the view; callDelay keeps its value and is still
            // saved.
            if (callReminderEnabled) {//打开
                relativeLayout.setVisibility(View.VISIBLE);
            } else {//关闭
                relativeLayout.setVisibility(View.GONE);
            }
        });

        sbCallDelayTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.logInfo("progress " + progress);
                float flag = progress * delayFactor;
                callDelay = ((int) flag) + minDelay;

                String describle = CallReminderActivity.this.getString(R.string.coll_call_renminder_delay) +
                        "(" + callDelay + ")" + CallReminderActivity.this.getString(R.string.second);
                tvDealyTime.setText(describle);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initViews() {
        presenter = (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
        requestPermissions(1101, PermissionUtils.getCallPermissions());
        noticeDomain = presenter.getNoticeDomain();
        if (noticeDomain != null) {
            Logger.logInfo("noticeDomain " + noticeDomain.toString());
            callReminderEnabled = noticeDomain.isCallonOff();
            callDelay = noticeDomain.callDelay;
        }
        if (callReminderEnabled) {//打开
            relativeLayout.setVisibility(View.VISIBLE);
        } else {//关闭
            relativeLayout.setVisibility(View.GONE);
        }

        // The text uses the stored delay directly, not a value derived from the seek bar.
        String describle = CallReminderActivity.this.getString(R.string.coll_call_renminder_delay) +
                "(" + callDelay + ")" + CallReminderActivity.this.getString(R.string.second);
        tvDealyTime.setText(describle);

        sbCallOnoff.setChecked(callReminderEnabled);
        // Inverse of the listener's mapping: a stored delay of 30 gives (30 - 3) * 100 / 27 = 100.
        int realCallDelay = callDelay - minDelay;
        int flag = realCallDelay * 100;
        int progress = (int) (flag / 27.0F);
        sbCallDelayTime.setProgress(progress);
    }

    @Override
    public void initTitleView() {
        tvTitle.setCenterText(getString(R.string.cool_call_reminder));
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    //比较当前的设置 时候和传入的相同，相同不弹窗提醒
    private boolean isSettingsChanged() {
        NoticeDomain noticeDomain = presenter.getNoticeDomain();
        // A fresh copy is fetched so the current edits are compared with what the presenter holds;
        // a null domain counts as changed, so the prompt appears.
        return noticeDomain == null ||
                noticeDomain.isCallonOff() != callReminderEnabled ||
                noticeDomain.getCallDelay() != callDelay;
    }

    //确认退出
    private void confirmExit() {
        if (isSettingsChanged()) {//有修改时才提示保存
            final CommonDialog commonDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            commonDialog.setMessage(getString(R.string.save_tip));
            // Confirm only starts the save; the screen closes from the success callback, and it
            // stays open on failure or when BLE is not ready.
            commonDialog.setConfirmButton(getString(R.string.yes), () -> {
                saveSettings();
                commonDialog.dismiss();
            });
            commonDialog.setCancelButton(getString(R.string.no), () -> {
                // Declining discards the edits and leaves.
                commonDialog.dismiss();
                finish();
            });
            commonDialog.show();
        } else {
            finish();
        }
    }

    /**
     * 保存设置
     */
    private void saveSettings() {
        // When BLE is not ready, nothing is saved and no message is shown here.
        if (TimeDisplayUtils.isBleReady()) {
            showLoading();
            noticeDomain.setCallonOff(callReminderEnabled);
            noticeDomain.setCallDelay(callDelay);
            presenter.setNoticeDomain(noticeDomain, new BaseCallback() {
                @Override
                public void success(Object o) {
                    // The callback may arrive after the screen has begun closing; in that case it
                    // does nothing.
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    // With the reminder off, initViews runs again before the toast, reloading the
                    // fields and controls from the presenter and requesting the call permissions
                    // again.
                    if (callReminderEnabled != true) {
                        initViews();
                    }

                    showToast(R.string.syn_success);
                    finish();
                }

                @Override
                public void error(AGException e) {
                    dismissLoading();
                    showToast(R.string.syn_failed);
                }
            });
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        Logger.logInfo("来电提醒授权失败");
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        Logger.logInfo("来电提醒授权成功");
    }
}
