/*
 * Shows the user's maximum heart rate and five zone thresholds derived from it, lets the user
 * adjust the maximum through a dialog, and writes it to the device. initData gets the presenter by
 * class name from BusImpl and reads the stored HeartRateInterval. The dialog callback updates
 * userMaxHeartRate, the labels and the "USER_INTERVAL" preference. saveInterval sends the value
 * through the presenter and broadcasts SYN_HEARTINTERVAL_ACTION on success. On exit, the current
 * value is compared with the presenter's stored interval.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.library.utils.SpUtils;

public class CoolHeartIntervalActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Maximum heart rate in bpm. It stays 0 when the presenter returns no interval, which makes
     * every zone 0.
     */
    private int userMaxHeartRate;
    private DeviceConfigPresenterCard presenter;

    @BindView(R.id.interval_tv)
    TextView maxHeartInterval;

    @BindView(R.id.hand_just)
    TextView handJust;

    @BindView(R.id.anaerobicValueTv)
    TextView anaerobicTv;

    @BindView(R.id.aerobicValueTv)
    TextView aerobicTv;

    @BindView(R.id.limitValueTv)
    TextView extremeTv;

    @BindView(R.id.warmUpValueTv)
    TextView heatingTv;

    @BindView(R.id.burnFatValueTv)
    TextView burningTv;

    @BindView(R.id.view_title)
    TitleView titleView;
    @BindView(R.id.saveTv)
    TextView saveTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_heart_interval;
    }

    @Override
    public void setupTitle() {
        titleView.setCenterText(getResources().getString(R.string.cool_heart_section));
    }

    @Override
    public void bindListeners() {
        handJust.setOnClickListener(this);
        titleView.setLeftClickListener(view -> this.confirmExit());
        saveTv.setOnClickListener(view -> saveInterval());
    }

    @Override
    public void initData() {
        String computerStr = getResources().getString(R.string.heart_rate_max)+" = "+"220 - "
                +getResources().getString(R.string.age_str);

        // The presenter is created from its fully qualified class name and then cast, so the cast
        // depends on the bus returning that exact class.
        presenter = (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter("com.garmevio.odmframework.presenter.DeviceConfigPresenterCard");
        HeartRateInterval rateInterval = presenter.getHeartRateInterval();
        if (rateInterval != null) {
            userMaxHeartRate = rateInterval.getUserMaxHR();
        }

        String showTips = getString(R.string.max_heartrate);
        String maxHeartRate = "" + userMaxHeartRate;
        maxHeartInterval.setText(showTips + maxHeartRate);

        // Each zone is the floor of the maximum times a fixed fraction. For a maximum of 190 this
        // gives 161 (0.85), 142 (0.75), 114 (0.6), 95 (0.5) and 19 (0.1).
        extremeTv.setText("" + (int)Math.floor(userMaxHeartRate * 0.85f));
        anaerobicTv.setText(""+(int)Math.floor(userMaxHeartRate * 0.75f));
        aerobicTv.setText(""+(int)Math.floor(userMaxHeartRate * 0.6f));
        burningTv.setText(""+(int)Math.floor(userMaxHeartRate * 0.5f));
        heatingTv.setText(""+(int)Math.floor(userMaxHeartRate * 0.1f));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hand_just) {
            DialogHelper.showIntervalDialog(this, userMaxHeartRate, value -> {
                // The dialog value is cast to Integer, and the zones are recomputed with the same
                // fractions as initData.
                userMaxHeartRate = (Integer) value;

                extremeTv.setText(""+(int)Math.floor(userMaxHeartRate * 0.85f));
                anaerobicTv.setText(""+(int)Math.floor(userMaxHeartRate * 0.75f));
                aerobicTv.setText(""+(int)Math.floor(userMaxHeartRate * 0.6f));
                burningTv.setText(""+(int)Math.floor(userMaxHeartRate * 0.5f));
                heatingTv.setText(""+(int)Math.floor(userMaxHeartRate * 0.1f));

                String maxRateStr = String.valueOf((Object) value);
                // The new maximum is stored as a string in preferences straight away, but the
                // device only receives it when saveInterval runs.
                SpUtils.putValueInContext(this, "USER_INTERVAL", maxRateStr);
                String showTips = getString(R.string.max_heartrate);
                String maxHeartRate = "" + maxRateStr;
                maxHeartInterval.setText(showTips + maxHeartRate);
            });
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private boolean hasChanged() {
        HeartRateInterval currentInterval = presenter.getHeartRateInterval();
        // A null interval counts as a change, so the save prompt appears on exit even when nothing
        // was edited.
        return currentInterval == null || currentInterval.getUserMaxHR() != userMaxHeartRate;
    }

    private void confirmExit() {
        if (hasChanged()) {
            CommonDialog dialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            dialog.setMessage(getString(R.string.save_tip));
            dialog.setPositiveButton(getString(R.string.yes), () -> {
                saveInterval();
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

    private void saveInterval() {
        // When Bluetooth is not ready, the method returns silently with no loading indicator and
        // no message.
        if (!TimeDisplayUtils.isBleReady()) return;
        showLoading();
        presenter.setHeartRateInterval(userMaxHeartRate, new BaseCallback() {
            @Override
            public void success(Object o) {
                // A callback that arrives while the activity is finishing skips all UI work.
                if (isFinishing()) return;
                hideLoading();
                showToast(R.string.save_success);
                // The local broadcast lets receivers elsewhere in the app pick up the new
                // interval.
                LocalBroadcastManager.getInstance(CoolHeartIntervalActivity.this).sendBroadcast(new Intent("SYN_HEARTINTERVAL_ACTION"));
                finish();
            }

            @Override
            public void error(AGException e) {
                if (isFinishing()) return;
                hideLoading();
                showToast(R.string.save_fail);
                // Unlike the other settings screens, a failed save still closes this screen.
                finish();
            }
        });
    }
}
