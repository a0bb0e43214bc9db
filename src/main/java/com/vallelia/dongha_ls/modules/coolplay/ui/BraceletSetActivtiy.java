/*
 * Shows the settings screen for the connected band: a three-column grid of feature rows built by
 * DeviceControlPresenter, a battery arc, the firmware version and a firmware-update row. Device
 * data arrives through the DfuView callbacks. onInfoLoaded saves the BasicInfo to the database,
 * and refreshDeviceInfo reads it back to set the title, battery and version. Grid clicks are
 * debounced and matched against localized titles to open sub-screens, mostly guarded by
 * presenter.isDeviceReady. Reboot runs a DeviceSynchPresenterCard sync first and restarts only
 * after it succeeds. Unbind goes through presenter.unbindDevice and ends in onFinished or
 * onCancelled.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.event.ActionEvent;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.common.statusbar.StatusBarUtil;
import com.vallelia.dongha_ls.customview.ArcProgressView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.adapter.CoolRecyclerAdapter;
import com.vallelia.dongha_ls.modules.coolplay.adapter.SpaceItemDecoration;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceControlPresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DfuView;
import com.vallelia.dongha_ls.modules.coolplay.entity.DfuRedEvent;
import com.vallelia.dongha_ls.modules.coolplay.entity.FunctionShowBean;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BraceletSetActivtiy extends BaseMvpActivity<DeviceControlPresenter, DfuView> implements DfuView {

    /**
     * 当前机型对应真实名称
     */
    private String deviceName;
    /**
     * Set only by refreshDeviceInfo, from the database name mapped through two string arrays;
     * until then it is null and is still passed to buildTimeAndLanguageItems.
     */
    private CoolRecyclerAdapter adapter;

    @BindView(R.id.ns_parent)
    NestedScrollView scrollView;
    @BindView(R.id.rv_set_one)
    RecyclerView recyclerViewOne;

    @BindView(R.id.arc_progress_view)
    ArcProgressView arcProgressView;
    @BindView(R.id.tv_dfu_version)
    TextView tvDfuVersion;
    @BindView(R.id.iv_dfu_update)
    ImageView ivRedPoint;
    @BindView(R.id.tv_cool_title)
    TitleView titleView;

    @BindView(R.id.rl_firmware_update)
    RelativeLayout rlUpdate;

    @BindView(R.id.tv_dfu)
    TextView tvDfu;

    private CommonDialog unbindDialog;

    /**
     * Each of the three grid sections starts with an empty FunctionShowBean at index 0, added in
     * both initViews and onStart; the lists are created in initViews and later cleared and
     * refilled in place, so they must be mutable.
     */
    private List<FunctionShowBean> baseFunctions;
    private List<FunctionShowBean> deviceFunctions;
    private List<FunctionShowBean> extraFunctions;

    /**
     * Compared in onRequestPermissionsResult; a grant for this code opens the photo screen.
     */
    private int cameraPermissionRequest = 1;//相机权限请求码
    /**
     * Read from the DFU_RED_POINT preference on every resume; it decides the row text and whether
     * tapping the firmware row opens the update screen or only shows a tip.
     */
    private boolean hasFirmwareUpdate;//是否有固件更新
    private DeviceDomain device;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(BraceletSetActivtiy.this, getResources().getColor(R.color.color_theme), 0);
        translucent = true;
        applyStatusBar();
    }

    @Override
    public void initTitleView() {
        initBaseTitle();
        titleView.setHeaderColors(R.color.color_theme, R.color.color_white);
        titleView.setSpaceLineShow(false);
        titleView.setRightTitleColor(R.color.color_white);
        titleView.setLeftResource(R.mipmap.ic_back_white);
        // These registrations are undone in onDestroy, so each pair must stay matched.
        presenter.registerCallback();
        EventBusHelper.register(this);
        // While no device is connected the title shows the not-connected text; refreshDeviceInfo
        // and the 4098 event replace it later.
        if (!BLEManager.isConnected()) {
            titleView.setCenterText(getString(R.string.no_connect));
        }
    }

    //添加点击事件
    @Override
    public void bindListeners() {
        // Clicks closer than 1000 ms to the last accepted one are dropped: with lastClickTime at
        // 5000, a tap at 5600 is ignored, while one at 6200 goes through and becomes the new
        // reference. lastClickTime starts at 0, so the first tap passes.
        adapter.setOnItemClickListener((position, title) -> {
            long currentClickTime = System.currentTimeMillis();
            if (Math.abs(currentClickTime - lastClickTime) < 1000) {//防止自个View的快速点击
                return;
            }
            lastClickTime = currentClickTime;
            handleFunctionClick(title);
        });

        //点击头部后退
        titleView.setLeftClickListener(view -> finish());
    }

    private long lastClickTime;

    /**
     * 处理不同功能项的点击事件
     *
     * @param title 功能项标题
     */
    private void handleFunctionClick(String title) {
        // Titles are compared with localized strings, so a row opens a screen only when its title
        // equals one of these resources exactly; unmatched titles do nothing. Every branch except
        // unbind first asks presenter.isDeviceReady and does nothing here when it returns false.
        if (title.equals(StringUtils.getStringRes(this, R.string.cool_call_reminder))) {
            //来电提醒
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CallReminderActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_msg_reminder))) {
            //短信提醒
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolMsgReminderActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.alarm_remind))) {
            //闹钟
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolAlarmListActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_long_sit))) {
            //久坐提醒
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolLongSitActivtiy.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_heart_examine))) {
            //心率检测
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolHeartCheckTypeActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_sport_type))) {
            //运动类型
            if (presenter.isDeviceReady()) {
                Intent sportIntent = new Intent(BraceletSetActivtiy.this, CoolSportTypeActivity.class);
                startActivity(sportIntent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_raise_wake))) {
            //抬手亮屏
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolUpHandLightActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_music_control))) {
            //音乐控制
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolMusicControlActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_find_phone))) {
            //查找手机
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolFindPhoneActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_not_disturb))) {
            //勿扰模式
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolNotDisturbActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_time_system))) {
            //时间制
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, TimeTypeActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_heart_section))) {
            //心率区间
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolHeartIntervalActivity.class);
                startActivity(intent);
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_language))) {
            //语言设置
            if (presenter.isDeviceReady()) {
                Intent intent = new Intent(BraceletSetActivtiy.this, CoolLanguageActivity.class);
                startActivity(intent);
            }

        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_unbind_device))) {
            //解绑设备
            if (!DongHaLSApplication.getInstance().started) {
                showUnbindDialog();
            }
        } else if (title.equals(StringUtils.getStringRes(this, R.string.cool_start_device))) {
            //重启设备
            if (presenter.isDeviceReady()) {
                // The reboot dialog syncs the device before the restart is sent.
                showRebootDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked; a null or empty array is treated as denied.
        if (requestCode == cameraPermissionRequest) {//相机权限请求
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CoolTakePhotoActivity.class);
                startActivity(intent);
            }
        }

        // 来电权限请求
        if (requestCode == 1101) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showToast(getString(R.string.call_permiss_success));
                presenter.syncNotice();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Rebuilds the three sections on every start, so the rows use the current presenter state
        // and a deviceName that refreshDeviceInfo may have set since initViews ran.
        List<FunctionShowBean> initlist = presenter.buildFeatureItems();
        baseFunctions.clear();
        baseFunctions.addAll(initlist);
        baseFunctions.add(0, new FunctionShowBean());

        List<FunctionShowBean> functionBeans = presenter.buildTimeAndLanguageItems(deviceName);
        deviceFunctions.clear();
        deviceFunctions.addAll(functionBeans);
        deviceFunctions.add(0, new FunctionShowBean());

        List<FunctionShowBean> morelist = presenter.buildBindItems();
        extraFunctions.clear();
        extraFunctions.addAll(morelist);
        extraFunctions.add(0, new FunctionShowBean());

        adapter.setItems(baseFunctions, deviceFunctions, extraFunctions);
    }

    /**
     * Re-reading the flag on each resume lets the row update after returning from the DFU screens.
     * The database version is shown first, then loadDeviceInfo refreshes it through
     * onInfoLoaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The cast expects the preference to hold a Boolean; the default false hides the red
        // point.
        hasFirmwareUpdate = (Boolean) SpUtils.getValue("DFU_RED_POINT", false);
        ivRedPoint.setVisibility(hasFirmwareUpdate ? View.VISIBLE : View.INVISIBLE);
        tvDfu.setText(getString(hasFirmwareUpdate ? R.string.dfu_update : R.string.device_dfu_version));
        device = DatabaseManager.getInstance().getDeviceDomain();

        // Without a stored device the version text is left as it was.
        if (device != null) {
            String version = StringUtils.versionText(device.getFirmwareVersion());
            updateFirmwareVersion(version);
        }
        presenter.loadDeviceInfo();
    }

    private void updateFirmwareVersion(String version) {
        String newVersion;
        // With an update pending, the passed version is ignored and the stored DFU_UPDATE_VERSION
        // is formatted into the new-version string in a different colour; otherwise the current
        // version is shown.
        if (hasFirmwareUpdate) { //有更新版本
            newVersion = String.format(getString(R.string.device_dfu_new_version), SpUtils.getValue("DFU_UPDATE_VERSION", ""));
            tvDfuVersion.setText(newVersion);
            tvDfuVersion.setTextColor(getResources().getColor(R.color.color_F94434));
        } else {
            tvDfuVersion.setText(version);
            tvDfuVersion.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    @Override
    public void initViews() {
        // The loading indicator is dismissed at the end of refreshDeviceInfo, which runs when
        // onInfoLoaded or onDfuModeEntered is called.
        showLoading();

        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.sw_dp_48);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(paddingLeft);

        // Nested scrolling is off on the grid, so the outer NestedScrollView handles scrolling.
        recyclerViewOne.setNestedScrollingEnabled(false);
        // Three columns: the span lookup below gives an item whose view type is 1 all three
        // columns, so it fills a row, and every other item one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewOne.setLayoutManager(gridLayoutManager);
        recyclerViewOne.addItemDecoration(spaceItemDecoration);

        // Each builder result gets an empty FunctionShowBean at index 0; onStart rebuilds the
        // lists in the same shape.
        baseFunctions = presenter.buildFeatureItems();
        baseFunctions.add(0, new FunctionShowBean());
        deviceFunctions = presenter.buildTimeAndLanguageItems(deviceName);

        deviceFunctions.add(0, new FunctionShowBean());
        extraFunctions = presenter.buildBindItems();
        extraFunctions.add(0, new FunctionShowBean());

        adapter = new CoolRecyclerAdapter(this, baseFunctions, deviceFunctions, extraFunctions);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // 类型为1的项占满整行
                return type == 1 ? 3 : 1;
            }
        });
        recyclerViewOne.setAdapter(adapter);
        scrollView.smoothScrollTo(0, 0);
        requestPermissions(1101, PermissionUtils.getCallPermissions());
        // onResume requests device info too.
        presenter.loadDeviceInfo();
    }

    /**
     * 从数据库中拿到相识的信息
     */
    private void refreshDeviceInfo(boolean isDfu) {
        // Reads the database copy, which onInfoLoaded saves just before it calls here.
        device = DatabaseManager.getInstance().getDeviceDomain();
        if (device != null) {
            deviceName = device.getName();//设备名称匹配映射
            String[] modelTrueIds = getResources().getStringArray(R.array.device_real_name);
            String[] modelNames = getResources().getStringArray(R.array.device_model_title);//根据映射关系对应设备

            // The two string arrays are parallel: when the stored name equals
            // device_model_title[i], deviceName becomes device_real_name[i]; with no match the
            // stored name is kept. device_real_name must have at least as many entries as
            // device_model_title.
            for (int i = 0; i < modelNames.length; i++) {
                if (!TextUtils.isEmpty(device.getName())) {
                    if (device.getName().equals(modelNames[i])) {
                        deviceName = modelTrueIds[i];
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(deviceName)) {
                // The name is shown only while BLEManager reports a connection.
                titleView.setCenterText(BLEManager.isConnected() ? deviceName : getString(R.string.no_connect));
                // onInfoLoaded passes true because it has already set battery and version from
                // BasicInfo; onDfuModeEntered passes false, so both are filled from the database
                // here.
                if (!isDfu) {
                    int battery = device.getEnerge();
                    // A stored energy of 0 is shown as 100: 0 gives a full arc, while 35 stays 35.
                    int energy = battery == 0 ? 100 : battery;
                    arcProgressView.setProgress(energy);
                    String version = StringUtils.versionText(device.getFirmwareVersion());
                    updateFirmwareVersion(version);
                }
            }
        }
        // Runs even without a stored device, so the loading started in initViews is cleared
        // whenever this method runs.
        dismissLoading();
    }

    @OnClick({R.id.rl_firmware_update})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_firmware_update) {
            if (presenter.isDeviceReady()) {
                if (hasFirmwareUpdate) {
                    Intent intent = new Intent(this, CoolDfuDesActivity.class);
                    startActivity(intent);
                } else {
                    showToast(R.string.device_dfu_no_update_tip);
                }
            }
        }
    }

    private void showRebootDialog() {

        final CommonDialog dialog = new CommonDialog(BraceletSetActivtiy.this);
        dialog.setIcon(R.mipmap.ic_tip_reboot);
        dialog.setMessage(getString(R.string.cool_reboot_tip));
        // Confirming starts a device sync with synchCallback; the restart is sent from
        // synchSuccess one second after the sync succeeds, and onProgressDone or onError report
        // the result.
        dialog.setConfirmButton(getString(R.string.yes), () -> {
            showMessage(getString(R.string.sysning));
            dialog.dismiss();
            ((DeviceSynchPresenterCard)BusImpl.getInstance().createPresenter(DeviceSynchPresenterCard.class.getName()))
                    .setiSynchDeviceCallback(synchCallback).startSynch();
        });
        dialog.setCancelButton(getString(R.string.no), () -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    //解绑设备
    private void showUnbindDialog() {
        // One dialog is reused and its buttons are set again on each call. Confirm does not close
        // it; onFinished or onCancelled dismiss it once the unbind result arrives.
        if (unbindDialog == null) {
            unbindDialog = new CommonDialog(BraceletSetActivtiy.this);
        }
        unbindDialog.setIcon(R.mipmap.iv_unbind);
        unbindDialog.setMessage(getString(R.string.unbind_notice));
        unbindDialog.setConfirmButton(getString(R.string.yes), () -> {
            showLoading();
            presenter.unbindDevice();
        });
        unbindDialog.setCancelButton(getString(R.string.no), () -> unbindDialog.dismiss());
        unbindDialog.show();
    }

    /**
     * 清除dfu的状态
     */
    private void clearDfuState() {
        // Tells subscribers the red point is gone and resets the stored DFU flag, the sync flag
        // and the bound-device key, so a later resume shows no pending update.
        EventBus.getDefault().post(new DfuRedEvent(false));
        SpUtils.putValue("DFU_RED_POINT", false);
        SpUtils.putValue("sync_devices_suceess", false);
        SpUtils.putValue("BING_DEVICE_KEY", "");
    }

    @Override
    public void onPrepared() {
        // Opens the same photo screen that a camera permission grant opens.
        Intent intent = new Intent(this, CoolTakePhotoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onInfoLoaded(BasicInfo basicInfo) {
        // Saved before refreshDeviceInfo so that its database read sees this data. Battery is set
        // from basicInfo.energe directly, without the 0-to-100 substitution refreshDeviceInfo
        // applies.
        DatabaseManager.getInstance().saveBasicInfo(basicInfo);
        arcProgressView.setProgress(basicInfo.energe);
        String version = StringUtils.versionText(basicInfo.firmwareVersion);
        updateFirmwareVersion(version);
        refreshDeviceInfo(true);
    }

    @Override
    public void onDfuModeEntered() {
        refreshDeviceInfo(false);
    }

    @Override
    public void onProgressDone() {
        dismissLoading();
        Intent intent = new Intent();
        // Broadcasts the reboot action, then closes this screen.
        intent.setAction("dongha.action.reboot_device_broadcast");
        sendBroadcast(intent);
        showToast(getResources().getString(R.string.restart_success));
        finish();
    }

    @Override
    public void onError(AGException e) {
        dismissLoading();
        showToast(getResources().getString(R.string.restart_fail));
    }

    @Override
    public void onFinished() {
        // After a successful unbind the DFU state is cleared before the screen finishes.
        clearDfuState();
        dismissLoading();
        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
        showToast(R.string.device_unbind_suc);
        finish();
    }

    @Override
    public void onCancelled() {
        dismissLoading();
        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
        // The screen stays open after a failed unbind, so the user can try again.
        showToast(R.string.device_unbind_failed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from initTitleView and detaches synchCallback from the sync
        // presenter that showRebootDialog uses.
        presenter.unregisterCallback();
        EventBusHelper.unregister(this);
        ((DeviceSynchPresenterCard)BusImpl.getInstance().createPresenter(DeviceSynchPresenterCard.class.getName())).
                removeiSynchDeviceCallback(synchCallback);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleChangeState(ActionEvent actionEvent) {
        // Code 4098 puts deviceName back in the title; 4099 and every other code leave the title
        // unchanged.
        switch (actionEvent.getCode()) {
            case 4099:
                break;
            case 4098:
                titleView.setCenterText(deviceName);
                break;
        }
    }

    /**
     * 重启手环
     */
    DeviceSynchPresenterCard.ISynchDeviceCallback synchCallback = new DeviceSynchPresenterCard.ISynchDeviceCallback() {
        @Override
        public void synchStart() {

        }

        @Override
        public void synchProgress(int progress) {

        }

        @Override
        public void synchSuccess() {
            showMessage(BraceletSetActivtiy.this.getString(R.string.syn_device_success));
            // Waits 1000 ms after a successful sync before calling presenter.restartDevice; its
            // outcome comes back through onProgressDone or onError.
            postDelayed(() ->
                    presenter.restartDevice(), 1000
            );
        }

        @Override
        public void synchFaild() {
            // A failed sync ends the reboot attempt, and restartDevice is never called.
            dismissLoading();
            showToast(R.string.syn_device_failed);
        }


    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_brancelet_set;
    }

}
