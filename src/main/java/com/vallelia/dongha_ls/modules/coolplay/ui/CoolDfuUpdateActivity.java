/*
 * Runs a firmware update on the device and shows its progress and outcome. At start it chooses the
 * target device, taken from a "deviceInfos" string-array extra if one is present and from the
 * database otherwise, and the firmware path stored under DFU_FILE_PATH. It then asks the presenter
 * to start the update. The presenter reports back through the DfuListener callbacks, and these
 * drive the wave view, the state text and a single action button whose label decides what a tap on
 * it does. A success clears the update flag, posts a DfuRedEvent and deletes the firmware file; a
 * file error also deletes the file. Both the done button and the cancel button return RESULT_OK.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.util.DfuFileStorage;
import com.vallelia.dongha_ls.common.statusbar.StatusBarHelper;
import com.vallelia.dongha_ls.customview.WaveLoadingView;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DfuUpdatePresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DfuListener;
import com.vallelia.dongha_ls.modules.coolplay.entity.DfuRedEvent;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class CoolDfuUpdateActivity extends BaseMvpActivity<DfuUpdatePresenter, DfuListener>
        implements DfuListener {

    @BindView(R.id.dfu_wave_laod)
    protected WaveLoadingView waveLoadingView;

    @BindView(R.id.tv_device_state)
    protected TextView tvDeviceState;

    @BindView(R.id.tv_dfu_state_clcik)
    protected TextView tvDfuClick;

    @BindView(R.id.tv_dfu_state_cancel)
    protected TextView tvDfuStateCancel;

    @BindView(R.id.tv_hint)
    protected TextView tvHint;

    /**
     * Null unless a valid "deviceInfos" extra was supplied; in that case each start falls back to
     * the device record in the database.
     */
    private DeviceDomain targetDevice;

    private String firmwarePath;

    private int retryCount;

    @Override
    public void initData() {
        Logger.logInfo("dfuUpdateActivity----initData");

        try {
            // A missing extras bundle, or an array with fewer than three entries, throws inside
            // this block and ends in the catch, which leaves targetDevice null.
            if (getIntent().getExtras().containsKey("deviceInfos")) {
                String[] deviceInfos = getIntent().getExtras().getStringArray("deviceInfos");
                targetDevice = presenter.createDeviceDomain(deviceInfos[0], deviceInfos[1], deviceInfos[2]);
            }
        } catch (Exception e) {
            targetDevice = null;
        }
        // An empty path is passed on to the presenter unchanged if nothing is stored.
        firmwarePath = (String) SpUtils.getValue("DFU_FILE_PATH", "");
    }

    @Override
    public void loadData() {
        presenter.startUpdate(targetDevice == null ? DatabaseManager.getInstance().getDeviceDomain() : targetDevice, firmwarePath);
    }

    /**
     * Passed with each progress value to the wave view: BREAK on failure, SUCCESS at 100,
     * UPDATEING during transfer, DEFULT when reset to 0.
     */
    public enum BleState {
        BLE_CONNECT_BREAK,
        BLE_CONNECT_SUCCESS,
        BLE_CONNECT_UPDATEING,
        BLE_CONNECT_DEFULT
    }

    @Override
    protected void setupStatusBarAndLoad() {
        StatusBarHelper.setStatusBar(this, 0, null);
        needStatusBar = true;
        // The update starts here as part of status bar setup, not from initData.
        loadData();
    }

    @Override
    public void onDfuSuccess() {
        waveLoadingView.setProgressValue(100, BleState.BLE_CONNECT_SUCCESS);
        // Clearing DFU_RED_POINT makes CoolDfuDesActivity report that the firmware is already the
        // latest, and the posted event carries the same false value to its subscribers.
        SpUtils.putValue("DFU_RED_POINT", false);
        EventBus.getDefault().post(new DfuRedEvent(false));
        // The button label is set to the "ok" string, and onClick compares against that string to
        // choose the finish path.
        tvDfuClick.setText(getString(R.string.device_dfu_ok));
        tvDfuClick.setVisibility(View.VISIBLE);
        tvDeviceState.setText(getString(R.string.device_dfu_state_success));
        tvHint.setVisibility(View.INVISIBLE);
        tvDfuStateCancel.setVisibility(View.INVISIBLE);
        // The downloaded package is deleted once it has been flashed.
        DfuFileStorage.deleteFile(DfuFileStorage.getDfuFile().getAbsolutePath());
        Logger.debug("dfuUpdate--->升级成功，清除固件包boo:");
    }

    @Override
    public void onProgress(int percent) {
        // Each percent is stored under DFU_BREAK_PREOGRESS as well as shown; onComplete and
        // onFailed reset the stored value to 0.
        SpUtils.putValue("DFU_BREAK_PREOGRESS", percent);
        waveLoadingView.setProgressValue(percent, BleState.BLE_CONNECT_UPDATEING);
        tvDeviceState.setText(getString(R.string.device_dfu_state_update));
        tvDfuStateCancel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onComplete() {
        tvDeviceState.setText(getString(R.string.device_dfu_state_init));
        waveLoadingView.setProgressValue(0, BleState.BLE_CONNECT_DEFULT);
        tvDfuStateCancel.setVisibility(View.INVISIBLE);
        SpUtils.putValue("DFU_BREAK_PREOGRESS", 0);
    }

    @Override
    public void onFailed(BleDFUState.FailReason failReason) {
        // The "again" label makes the next tap on this button retry through onClick.
        tvDfuClick.setText(getString(R.string.device_dfu_again));
        tvDfuClick.setVisibility(View.VISIBLE);
        switch (failReason) {
            case FILE_ERROR:
                // Only FILE_ERROR deletes the package; the other reasons just write a line to the
                // DFU log, and checkLocalPackageExists in the retry path then decides whether a
                // retry can start.
                DfuFileStorage.deleteFile(DfuFileStorage.getDfuFile().getAbsolutePath());
                Logger.debug("dfuUpdate--->升级失败（原因：固件包有问题）清除固件包boo:");
                FileLogUtils.writeDfuLog(" file error - delete dfu file");
                break;
            case PHONE_BLUETOOTH_ERROR:
                FileLogUtils.writeDfuLog("手机蓝牙错误");
                break;
            case NOT_FIND_TARGET_DEVICE:
                FileLogUtils.writeDfuLog("找不到手环");
                break;
            case ENTER_DFU_MODE_FAILED:
                FileLogUtils.writeDfuLog("手环进入不了dfu模式");
                break;
            case CONFIG_PARAS_ERROR:
                FileLogUtils.writeDfuLog("固件包参数找不到");
                break;
            case OTHER:
                FileLogUtils.writeDfuLog("超时10分钟");
                break;
        }

        SpUtils.putValue("DFU_BREAK_PREOGRESS", 0);

        tvDeviceState.setText(getString(R.string.device_dfu_state_fail));
        // The progress is reset to 0 just before it is read back, so the failure view always shows
        // 0.
        int preogress = (Integer) SpUtils.getValue("DFU_BREAK_PREOGRESS", 0);
        waveLoadingView.setProgressValue(preogress,
                BleState.BLE_CONNECT_BREAK);
        tvDfuStateCancel.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_dfu_state_clcik, R.id.tv_dfu_state_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dfu_state_clcik:
                // The action is chosen by comparing the visible label with the two string
                // resources; any other label, such as the initial one, does nothing.
                String textClick = tvDfuClick.getText().toString();
                if (textClick.equals(getString(R.string.device_dfu_ok))) {
                    // On success the app reconnects to the device and returns RESULT_OK, which
                    // also closes CoolDfuDesActivity.
                    BLEManager.autoConnect();
                    setResult(RESULT_OK);
                    finish();
                } else if (textClick.equals(getString(R.string.device_dfu_again))) {
                    // A retry is refused when the presenter finds no local package, for example
                    // after a FILE_ERROR has deleted it.
                    if (!presenter.checkLocalPackageExists()) {
                        return;
                    }

                    retryCount++;
                    waveLoadingView.setProgressValue(0, BleState.BLE_CONNECT_DEFULT);
                    tvDfuClick.setVisibility(View.INVISIBLE);
                    // A retry uses the same device and path as the first attempt.
                    presenter.startUpdate(targetDevice == null ? DatabaseManager.getInstance().getDeviceDomain() : targetDevice, firmwarePath);
                }
                break;
            case R.id.tv_dfu_state_cancel:
                // Cancel also returns RESULT_OK, so the offer screen behind this one closes as
                // well.
                setResult(RESULT_OK);
                finish();
                break;
        }

    }

    @Override
    public void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's download-limit check runs after the base class teardown and before this
        // screen is unregistered from the event bus.
        presenter.checkDownloadLimit();
        EventBus.getDefault().unregister(this);
    }

    // The back key is swallowed so the update cannot be left by pressing back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.logInfo(" debug_log  onKeyDown  textClick ");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_dfu_update;
    }
}
