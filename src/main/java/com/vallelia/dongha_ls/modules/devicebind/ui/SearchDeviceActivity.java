/*
 * Scans for BLE devices for the chosen device's Bluetooth name and lets the user pick one to bind
 * or to update its firmware. DeviceScanPresenter does the work, and this screen reacts through the
 * DeviceScanView callbacks. Results gather in devices, which the adapter shares, while
 * setViewState switches between the searching animation, the list and a failure cross with retry.
 * A device in DFU mode opens an update dialog. Its "again update" button calls updateByDeviceId,
 * and onDownloaded then starts CoolDfuUpdateActivity. A scan that ends empty checks Bluetooth,
 * location permission and GPS in that order and offers the matching fix; returning from settings
 * or a failed bind calls handleFirmwareInfo again.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DeviceBean;
import com.garmevio.odmframework.device.bean.DownloadFileInfo;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolDfuUpdateActivity;
import com.vallelia.dongha_ls.modules.devicebind.adapter.BleDeviceListAdapter;
import com.vallelia.dongha_ls.modules.devicebind.mvp.DeviceScanPresenter;
import com.vallelia.dongha_ls.modules.devicebind.mvp.DeviceScanView;
import com.vallelia.dongha_ls.modules.devicebind.view.FreezView;
import com.vallelia.dongha_ls.modules.devicebind.view.HookOrForkView;
import com.vallelia.dongha_ls.modules.sport.other.LocationPermissionHelper;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.ScreenUtils2;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.util.BluetoothUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchDeviceActivity extends BindBaseActivity<DeviceScanPresenter, DeviceScanView> implements DeviceScanView {
    /**
     * Request code for the location permission, matched in onPermissionGranted and
     * onPermissionDenied.
     */
    private final int locationRequestCode = 1008;
    /**
     * Stays "" when no DeviceBean arrives; used for handleFirmwareInfo, startScan and the
     * searching text.
     */
    private String bluetoothName = "";
    /**
     * Set true when a scan result raised the update dialog and false when a tap did; the yes
     * handler then swaps in the first listed device if that one is in DFU mode.
     */
    private boolean dfuMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_device;
    }

    private BleDeviceListAdapter deviceAdapter;

    @BindView(R.id.fl_anim_layout)
    LinearLayout flAnimLayout;
    @BindView(R.id.freezView)
    FreezView freezView;
    @BindView(R.id.iv_bind_normal)
    CircleImageView circleImageView;
    @BindView(R.id.lv_device)
    ListView lv_device;

    @BindView(R.id.bind_success_or_fail_view)
    HookOrForkView hookOrForkView;
    /**
     * Layout sizes of hookOrForkView taken before its first draw; setViewState(3) grows the view
     * from these values.
     */
    private int hookWidth = 0;
    private int hookHeight = 0;
    @BindView(R.id.tv_foot_remind)
    TextView tvFootRemind;
    @BindView(R.id.ll_list)
    RelativeLayout llList;
    @BindView(R.id.try_btn)
    TextView tryBtn;

    private DeviceBean device;
    /**
     * Shared with deviceAdapter; addScannedDevice keeps it sorted and free of duplicates, and
     * showScanDialog empties it for each new scan.
     */
    private List<BleDevice> devices = new ArrayList<>();
    /**
     * Must be set before the dialog's yes handler or onDownloaded runs, since both read its id,
     * address and name.
     */
    private BleDevice selectedDevice;

    private CommonDialog dfuDialog; // 固件升级的弹框
    private boolean clicking = false; //是否点击列表

    @Override
    public void initData() {
        hookOrForkView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so the sizes are captured once. Returning false
                // cancels only this one draw pass.
                hookOrForkView.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams layoutParams = hookOrForkView.getLayoutParams();
                hookWidth = layoutParams.width;
                hookHeight = layoutParams.height;
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the search animation only when it is stopped, for example after setViewState(3)
        // stopped it.
        if (!freezView.isRunning()) {
            freezView.start();
            Logger.logInfo(" debug_log 开始搜索动画");
        }
    }

    @Override
    public void initViews() {
        if (null != getIntent().getExtras()) {
            device = (DeviceBean) getIntent().getSerializableExtra("DEVICE");
            if (device != null) {
                bluetoothName = device.getBluetoothName();
            }
            // Called only when the intent has extras; extras without "DEVICE" call it with an
            // empty name.
            presenter.handleFirmwareInfo(bluetoothName);
        }
        View line = LayoutInflater.from(this).inflate(R.layout.space_footview_layout, null);
        lv_device.addFooterView(line);
        // The adapter gets the same list object and the DeviceBean, so notifyDataSetChanged
        // reflects in-place edits to devices.
        deviceAdapter = new BleDeviceListAdapter(this, devices, device);
        lv_device.setAdapter(deviceAdapter);

        setViewState(1);
        circleImageView.setImageResource(R.mipmap.ic_bluetooth_yellower);
    }

    @Override
    protected void onFinishBroadcast() {
        finish();
    }

    @Override
    public void initEvents() {
        lv_device.setOnItemClickListener((parent, view, position, id) -> {
            //去绑定
            if (clicking) {
                return;
            }
            clicking = true;
            presenter.checkLocalPackageExists();
            // The footer added in initViews carries no data, so tapping it yields null and nothing
            // happens.
            BleDevice bleDevice = (BleDevice) parent.getItemAtPosition(position);
            if (null != bleDevice) {
                // A device already in DFU mode skips binding and goes straight to the update
                // dialog.
                if (bleDevice.mIsInDfuMode) {
                    //直接进入升级
                    dfuMode = false;
                    selectedDevice = bleDevice;
                    updateFromConnectedDevice();
                } else if (BluetoothUtil.isOpenBluethooth()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bleDevice", bleDevice);
                    bundle.putSerializable("DEVICE", device);
                    Intent intent = new Intent(this, StartBindActivity.class);
                    intent.putExtras(bundle);
                    // Request code 0; if StartBindActivity returns 1001, onActivityResult scans
                    // again.
                    startActivityForResult(intent, 0);
                    presenter.checkLocalPackageExists();
                } else {
                    // Bluetooth is off: only asks to open it and stays on this screen.
                    BluetoothUtil.openBluetooth();
                }
            }
            clicking = false;
        });
    }

    @Override
    public void showScanDialog() {
        if (devices != null) {
            devices.clear();
        }
        setViewState(1);
        // The searching text embeds bluetoothName, which is empty when no DeviceBean was passed.
        tvFootRemind.setText(String.format(getString(R.string.searching_device), bluetoothName));
    }

    @Override
    public void onScanFailed() {
        Logger.logInfo(" debug_log 扫描失败");
    }

    @Override
    public void onDeviceFound(BleDevice bleDevice) {
        addScannedDevice(bleDevice);
    }

    @Override
    public void onScanFinish() {
        uploadCachedDfuLogs();
    }

    private void addScannedDevice(BleDevice bleDevice) {
        runDelayed(() -> {
            // Duplicates are detected through BleDevice.equals, and Collections.sort uses
            // BleDevice's natural ordering.
            if (bleDevice != null && !devices.contains(bleDevice)) {
                devices.add(bleDevice);
                Collections.sort(devices);
                deviceAdapter.notifyDataSetChanged();
            }
            // Raises the update dialog for a DFU-mode device unless it is already showing;
            // updateFromConnectedDevice also returns early in that case.
            if (bleDevice.mIsInDfuMode && (dfuDialog == null || (dfuDialog != null && !dfuDialog.isShowing()))) {
                dfuMode = true;
                selectedDevice = bleDevice;
                updateFromConnectedDevice();
            }
            // Any device at all shows the list (state 2); none shows the failure cross (state 3).
            if (devices != null && devices.size() != 0) {
                setViewState(2);
            } else {
                setViewState(3);
            }
        }, -1);
    }

    private void uploadCachedDfuLogs() {
        runDelayed(() -> {
            // Acts only when the scan ended with nothing found, then reports the first missing
            // requirement: Bluetooth, then permission, then GPS.
            if (null == devices || devices.size() <= 0) {
                setViewState(3);
                if (!BluetoothUtil.isOpenBluethooth()) { //判断有无打开手机蓝牙
                    showTip(R.string.phone_ble_close);
                } else if (!hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {//判断有无位置权限
                    // shouldShowRequestPermissionRationale is false before the first request and
                    // after a permanent denial, so the settings dialog (request code 102) is
                    // offered instead of a new request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        resetUpdateState();
                    } else {
                        requestPermission(locationRequestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                    }
                } else if (!LocationPermissionHelper.isGpsEnabled(this)) {//判断有无开启位置服务
                    onDfuRecordSkipped();
                } else {
                    showTip(R.string.sacn_fail_nodevice_str);
                }
            }
        }, -1);
    }

    /**
     * 切换界面状态
     *
     * @param state 1、搜索动画界面;
     *              2、显示设备列表;
     *              3、显示搜索失败的叉和重试按钮;
     */
    protected void setViewState(int state) {
        if (state == 1) {
            tryBtn.setVisibility(View.INVISIBLE);
            llList.setVisibility(View.GONE);
            flAnimLayout.setVisibility(View.VISIBLE);
            hookOrForkView.setVisibility(View.GONE);
        } else if (state == 2) {
            llList.setVisibility(View.VISIBLE);
            tryBtn.setVisibility(View.INVISIBLE);
            flAnimLayout.setVisibility(View.GONE);
        } else if (state == 3) { //带动画的叉
            tryBtn.setVisibility(View.VISIBLE);
            flAnimLayout.setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
            hookOrForkView.setVisibility(View.VISIBLE);
            // Built from the captured sizes, not the current params, so repeated failures don't
            // keep growing: 100 px with a 60 px dp20 gives 100 + 60 * 2 = 220 px.
            int dp20 = ScreenUtils2.getInstance(this).dpToPx(20.0F);
            ViewGroup.LayoutParams layoutParams = hookOrForkView.getLayoutParams();
            layoutParams.width = hookWidth + dp20 * 2;
            layoutParams.height = hookHeight + dp20 * 2;
            hookOrForkView.setLayoutParams(layoutParams);
            hookOrForkView.setIsdrawtrue(false);
            hookOrForkView.startAnim();
            // The search animation stops and its paint switches colour; the bind-failure branch of
            // onActivityResult sets color_theme back.
            freezView.stop();
            freezView.setPainColor(R.color.color_fa6973);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Only the location request reacts; granting it calls handleFirmwareInfo again.
        if (requestCode == locationRequestCode) {
            Logger.logInfo(" debug_log 用户同意，定位权限申请成功");
            presenter.handleFirmwareInfo(bluetoothName);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        if (requestCode == locationRequestCode) {
            Logger.logInfo(" debug_log 用户不同意，定位权限申请失败");
            showTip(R.string.sacn_fail_location_str);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 comes from resetUpdateState, 101 from onDfuRecordSkipped, 0 from StartBindActivity
        // and 12 from onDownloaded.
        if (requestCode == 102) {// 从应用设置返回
            if (hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                presenter.handleFirmwareInfo(bluetoothName);
            } else {
                setViewState(3);
                showToast(getString(R.string.sacn_fail_location_str));
            }
        } else if (requestCode == 101) {
            if (LocationPermissionHelper.isGpsEnabled(this)) {
                presenter.handleFirmwareInfo(bluetoothName);
            } else {
                setViewState(3);
                showToast(getString(R.string.sacn_fail_gps_str));
            }
        } else if (requestCode == 0) {
            // Only result 1001 triggers a new scan; any other result from the bind screen leaves
            // this one as it is.
            if (resultCode == 1001) { //绑定失败返回此页面，重新扫描
                Logger.logInfo("onActivityResult 绑定失败点击重试返回此界面，重新扫描");
                freezView.setPainColor(R.color.color_theme);
                presenter.handleFirmwareInfo(bluetoothName);
            }
        } else if (requestCode == 12) {
            // Returning from the update screen always calls handleFirmwareInfo again, whatever its
            // result.
            presenter.handleFirmwareInfo(bluetoothName);
        }
    }

    @OnClick({R.id.back_img, R.id.try_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            // Retry finishes just like back, returning to the previous screen.
            case R.id.try_btn:
                finish();
                break;

        }
    }

    /**
     * Non-cancellable dialog: "go set" opens app settings with request code 102, and cancel shows
     * the location failure tip.
     */
    private void resetUpdateState() {
        CommonDialog mCommonDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
        mCommonDialog.setCanCancel(false);
        mCommonDialog.setContent(getString(R.string.sacn_fail_location_str));
        mCommonDialog.setYesOnclickListener(getString(R.string.go_set), (CommonDialog.OnYesClickListener) () -> {
            mCommonDialog.dismiss();
            ActivityStackHelper.openAppSettingsForResult(this, 102);
        });
        mCommonDialog.setNoOnclickListener(getString(R.string.cancel), (CommonDialog.OnNoClickListener) () -> {
            mCommonDialog.dismiss();
            showTip(R.string.sacn_fail_location_str);
        });
        mCommonDialog.show();
    }

    /**
     * "go set" opens the system location settings with request code 101; onActivityResult checks
     * GPS again on return.
     */
    private void onDfuRecordSkipped() {
        CommonDialog mCommonDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
        mCommonDialog.setContent(getString(R.string.set_gps_tip));
        mCommonDialog.setYesOnclickListener(getString(R.string.go_set), (CommonDialog.OnYesClickListener) () -> {
            mCommonDialog.dismiss();
            final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 101);
        });
        mCommonDialog.setNoOnclickListener(getString(R.string.cancel), (CommonDialog.OnNoClickListener) () -> {
            mCommonDialog.dismiss();
            showTip(R.string.sacn_fail_gps_str);
        });
        mCommonDialog.show();
    }


    //更新弹框
    private void updateFromConnectedDevice() {
        // One dialog instance is reused; its content and both listeners are set again on each
        // call.
        if (dfuDialog == null) {
            dfuDialog = new CommonDialog(this, CommonDialog.TYPE.IMG_TEXT);
        }
        // Stops a second DFU-mode result from stacking dialogs or replacing listeners while one is
        // visible.
        if (dfuDialog.isShowing()) return;
        dfuDialog.setContent(getString(R.string.ota_update));
        dfuDialog.setImageRes(R.mipmap.ic_ota_mode);
        dfuDialog.setYesOnclickListener(getString(R.string.again_update), (CommonDialog.OnYesClickListener) () -> {
            dfuDialog.dismiss();
            showLoading();
            FileLogUtils.writeOtaUpdateTip("SearchDeviceActivity->setYesOnclickListener->yes->调用updateDfuByDeviceId开始升级准备工作");
            // In the automatic path the sorted list's first DFU-mode device replaces
            // selectedDevice.
            if (dfuMode && devices.get(0).mIsInDfuMode) {
                selectedDevice = devices.get(0);
            }
            Log.d("***", "选中的手环信息：" + selectedDevice.toString());
            // The device id goes as a string with its address and name; onDownloaded sends the
            // same three values to CoolDfuUpdateActivity.
            presenter.updateByDeviceId(String.valueOf(selectedDevice.mDeviceId), selectedDevice.mDeviceAddress, selectedDevice.mDeviceName);
        });

        dfuDialog.setNoOnclickListener(getString(R.string.cancel), (CommonDialog.OnNoClickListener) () -> {
            dfuDialog.dismiss();
            // Declining the update resumes scanning for the same Bluetooth name.
            presenter.startScan(bluetoothName, false, false, true);
        });
        dfuDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.checkDownloadLimit();
    }

    @Override
    public void onDownloaded(DownloadFileInfo downloadFileInfo) {
        // Hides the loading shown by the dialog's yes handler. Request code 12 makes
        // onActivityResult call handleFirmwareInfo on return.
        dismissLoading();
        Intent intent = new Intent(this, CoolDfuUpdateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray("deviceInfos", new String[] {
                String.valueOf(selectedDevice.mDeviceId), selectedDevice.mDeviceAddress, selectedDevice.mDeviceName});
        intent.putExtras(bundle);
        startActivityForResult(intent, 12);
    }

    @Override
    public void onError2(AGException e) {
        // Code 4 shows the network error tip and -10102 is only written to the OTA log; every
        // error path hides the loading.
        if (e.getErrorCode() == 4) {
            showTip(R.string.net_error);
        } else {
            if (e.getErrorCode() == -10102) {
                FileLogUtils.writeOtaUpdateTip("getLastDfuByDeviceId方法里面调用的服务返回成功但是没有值导致报错");
            }
        }
        dismissLoading();
    }

}
