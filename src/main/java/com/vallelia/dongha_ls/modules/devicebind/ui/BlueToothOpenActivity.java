/*
 * Asks the user to turn on Bluetooth before searching for a device, then moves on to
 * SearchDeviceActivity with the same DeviceBean in the "DEVICE" extra. There are two ways forward:
 * tapping the open button while Bluetooth is already on, or stateReceiver seeing the adapter reach
 * STATE_ON. The receiver is registered from initEvents and unregistered in onDestroy, so the two
 * must stay paired. When BluetoothUtil.openBluetooth reports 1002, a dialog offers to open the app
 * settings instead.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import butterknife.OnClick;

import com.garmevio.odmframework.device.bean.DeviceBean;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.util.BluetoothUtil;

public class BlueToothOpenActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_open;
    }

    /**
     * Read from the "DEVICE" extra in initData and passed on unchanged to SearchDeviceActivity; it
     * stays null when there is no intent or no such extra.
     */
    private DeviceBean device;

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
        // Registers here so a Bluetooth state change made while this screen is open is caught;
        // onDestroy unregisters the same receiver.
        registerStateReceiver();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when the extra is absent, so device can still be
            // null after this line.
            device = (DeviceBean) intent.getSerializableExtra("DEVICE");
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_cancel, R.id.bt_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_open:
                // Bluetooth is already on, so there is no broadcast to wait for: forward now and
                // finish so that back from the search screen skips this one.
                if (BluetoothUtil.isOpenBluethooth()) {
                    Intent intent = new Intent(BlueToothOpenActivity.this, SearchDeviceActivity.class);
                    intent.putExtra("DEVICE", device);
                    startActivity(intent);
                    finish();
                } else {
                    //蓝牙未开启，尝试打开
                    int code = BluetoothUtil.openBluetooth();

                    // Only 1002 gets a reaction; any other return leaves the screen waiting for
                    // stateReceiver to report STATE_ON.
                    if (code == 1002) {

                        //没有权限，弹框提示
                        showPermissionDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    //蓝牙开启广播接收者
    protected BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only ACTION_STATE_CHANGED; a missing EXTRA_STATE reads as
            // BluetoothAdapter.ERROR and matches no case below.
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Only STATE_ON acts; turning on, turning off and off are ignored, so the screen
                // stays until the adapter is fully on.
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        Logger.logInfo("STATE_ON 手机蓝牙开启");
                        // The launch is deferred 100 ms through runDelayed instead of running
                        // inside onReceive; otherwise it matches the button path, including the
                        // finish.
                        runDelayed(() -> {
                            Intent intent2 = new Intent(BlueToothOpenActivity.this, SearchDeviceActivity.class);
                            intent2.putExtra("DEVICE", device);
                            startActivity(intent2);
                            finish();
                        }, 100L);
                        break;
                }
            }
        }
    };

    protected void registerStateReceiver() {
        if (null != stateReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(stateReceiver, intentFilter);
            Logger.logInfo("BlueToothOpenActivity 注册了蓝牙状态广播");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on registerStateReceiver having run from initEvents.
        if (null != stateReceiver) {
            unregisterReceiver(stateReceiver);
            Logger.logInfo("BlueToothOpenActivity 注销广播");
        }
    }

    /**
     * Shown only when openBluetooth returns 1002. The dialog can't be cancelled, so the user must
     * pick "go set" (app settings, request code 100) or cancel (a toast with the same message).
     */
    private void showPermissionDialog() {
        CommonDialog mCommonDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
        mCommonDialog.setCanCancel(false);
        mCommonDialog.setContent(getString(R.string.ble_no_premission));
        mCommonDialog.setYesOnclickListener(getString(R.string.go_set), (CommonDialog.OnYesClickListener) () -> {
            mCommonDialog.dismiss();
            ActivityStackHelper.openAppSettingsForResult(this, 100);
        });
        mCommonDialog.setNoOnclickListener(getString(R.string.cancel), (CommonDialog.OnNoClickListener) () -> {
            mCommonDialog.dismiss();
            showToast(getString(R.string.ble_no_premission));
        });
        mCommonDialog.show();
    }
}
