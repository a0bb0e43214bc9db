/*
 * Drives the outdoor-sport start screen: it shows the chosen sport type, target,
 * voice-announcement setting and band connection state, and opens SportMoveActivity once the start
 * checks pass. The presenter loads the sport list and reports back through the SportDataView
 * callbacks, which post numbered messages 1 to 4 that handleMessage turns into view updates.
 * sportType, sportItems, selectedIndex and unitRes are shared by the click handler, the message
 * handler and the voice and target refreshers. unitRes is set in onFirstShow and onRefreshData, so
 * one of them must run before any label is built with it. Distance sports need GPS and location
 * permissions; other sports need a connected band that supports the mode, and a connected band's
 * battery is checked before launch.
 */
package com.vallelia.dongha_ls.modules.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.BraceletSetActivtiy;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.dongha_ls.modules.sport.presenter.SportDataView;
import com.vallelia.dongha_ls.modules.sport.presenter.SportPresenter2;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportItemEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.other.LocationPermissionHelper;
import com.vallelia.dongha_ls.modules.sport.ui.SportMoveActivity;
import com.vallelia.dongha_ls.modules.sport.view.SportSettingDialog;
import com.vallelia.dongha_ls.modules.sport.view.SportTypeDialog;
import com.vallelia.dongha_ls.modules.sport.view.VoiceSettingDialog;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BluetoothUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportOutDoorFragment extends MvpFragment<SportPresenter2, SportDataView> implements SportDataView {
    @BindView(R.id.funtion_type)
    ImageView funtionType;
    @BindView(R.id.tv_function_type)
    TextView tvFunctionType;
    @BindView(R.id.tv_sport_type)
    TextView tvSportType;
    @BindView(R.id.ll_sport_type)
    LinearLayout llSportType;
    @BindView(R.id.tv_sport_targe)
    TextView tvSportTarge;
    @BindView(R.id.ll_sport_targe)
    LinearLayout llSportTarge;
    @BindView(R.id.tv_sport_device)
    TextView tvSportDevice;
    @BindView(R.id.ll_sport_device)
    LinearLayout llSportDevice;
    @BindView(R.id.tv_sport_voice)
    TextView tvSportVoice;
    @BindView(R.id.voiceImage)
    ImageView voiceImage;
    @BindView(R.id.voiceTitleTv)
    TextView voiceTitleTv;
    @BindView(R.id.ll_sport_voice)
    LinearLayout llSportVoice;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_map)
    TextView tvMap;

    /**
     * Read for the distance unit setting: a dist value of 2 selects miles, any other value
     * kilometres.
     */
    private DeviceConfigPresenterCard deviceConfigPresenter;
    /**
     * Chosen sport; it can be null until the sport list arrives, which is why isVoiceUnavailable
     * and isDistanceSport call ensureSportType first.
     */
    private SportType sportType;
    /**
     * Sport list from the presenter, refilled in place by showSportItems and saved across
     * recreation by onSaveInstanceState.
     */
    private List<SportItemEntity> sportItems;
    /**
     * Created on the first tap of the sport-type row and reused afterwards, so its selection
     * listener is registered only once.
     */
    private SportTypeDialog sportTypeDialog;

    /**
     * Labels for the voice interval, indexed by the stored SPORT_VOICE_TYPE_VALUE: time choices
     * when the voice type is 1, distance choices otherwise.
     */
    private String[] timeChoices;
    private String[] distanceChoices;

    /**
     * Last battery level read from the band; below 20 the sport is not started.
     */
    private int battery;
    private int voiceType;
    private int voiceValue;
    private String voiceText;

    private LocationPermissionHelper locationPermissionHelper;

    /**
     * String resource for the distance unit (mile or km), used in the target and voice labels.
     */
    private int unitRes;
    /**
     * Index picked in the sport-type dialog, resolved against sportItems by message 1.
     */
    private int selectedIndex = 0;

    /**
     * Static, so the 500 ms click guard is shared by every instance of this fragment.
     */
    private static long lastClickTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_out_door;
    }

    @Override
    public void initData() {
        super.initData();
        timeChoices = getResources().getStringArray(R.array.sport_time_chose);
        distanceChoices = getResources().getStringArray(R.array.sport_distance_chose);
        deviceConfigPresenter = new DeviceConfigPresenterCard();

        applyMapTypeText();
    }

    @Override
    public void onPageShow() {
        // Registers the presenter for band connection events so the connect callbacks below reach
        // this view.
        presenter.registerConnectListener();
    }

    /*更新运动播报view的信息*/
    private void updateVoiceView() {
        // The switch counts as on when it has never been stored.
        boolean isOpen = (boolean) SpUtils.getValue("SPORT_VOICE_SWITCH", true);
        /*当运动类型不是距离类或跑步机时，语音播报不能点击，字体变灰，显示未设置*/
        if (!isVoiceUnavailable()) {
            llSportVoice.setEnabled(true);
            tvSportVoice.setTextColor(getResources().getColor(R.color.color_363636));
            if (isOpen) {
                // 缓存取值
                voiceType = (int) SpUtils.getValue("SPORT_VOICE_TYPE", -1);
                // Voice type 1 is a time interval, e.g. stored index 2 gives every +
                // timeChoices[2] + min + broadcast. Any other type, including the default -1, uses
                // the distance list with the current unit, and there the default index is 1
                // instead of 0.
                if (voiceType == 1) {
                    voiceValue = (int) SpUtils.getValue("SPORT_VOICE_TYPE_VALUE", 0);
                    // The stored index is used as it is, so it must stay within the length of the
                    // string array.
                    final String timeChoice = timeChoices[voiceValue];
                    voiceText = getContext().getResources().getString(R.string.dialog_every) + timeChoice
                            + getContext().getResources().getString(R.string.min) + getContext().getResources().getString(R.string.broadcast);
                    tvSportVoice.setText(voiceText);
                } else {
                    voiceValue = (int) SpUtils.getValue("SPORT_VOICE_TYPE_VALUE", 1);
                    final String distanceChoice = distanceChoices[voiceValue];
                    voiceText = getContext().getResources().getString(R.string.dialog_every) + distanceChoice
                            + getContext().getResources().getString(unitRes) + getContext().getResources().getString(R.string.broadcast);
                    tvSportVoice.setText(voiceText);
                }
            } else {
                tvSportVoice.setText(getContext().getResources().getString(R.string.no_setting));
            }
        } else {
            llSportVoice.setEnabled(false);
            tvSportVoice.setTextColor(getResources().getColor(R.color.color_999999));
            tvSportVoice.setText(getContext().getResources().getString(R.string.no_setting));
        }
    }

    /**
     * Rebuilds the target label from the saved value and type, then writes them into the shared
     * sport detail. Type 0 is a distance in the current unit, 1 is minutes, any other value is
     * calories; e.g. value "5" with type 1 shows 5 followed by the min string.
     */
    private void updateTargetView() {
        final String sportTypeValue = AppPrefs.getSportTypeValue();
        int type = AppPrefs.getSportTargetType();
        if (StringUtils.isNotBlankOrNull(sportTypeValue)) {
            tvSportTarge.setText(sportTypeValue + getString((
                    (type == 0) ? unitRes : ((type == 1) ? R.string.min : R.string.cal_str))));
            AppPrefs.setSportTargetType(type);
        } else {
            tvSportTarge.setText(getContext().getResources().getString(R.string.no_setting));
            AppPrefs.setSportTargetType(0);
        }
        // Runs in both branches so the sport detail follows the label; a null or empty value is
        // saved as "0".
        saveTarget(type, (sportTypeValue == null || sportTypeValue.equals("") ? "0" : sportTypeValue));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 10056 and 10058 go to the location helper, and location is started whatever the result.
        // 10057 is the background-location request made by the start button, and the sport starts
        // after it whether or not it was granted.
        if(requestCode == 10056 || requestCode == 10058) {
            locationPermissionHelper.onPermissionResult(requestCode, grantResults);
            startLocation();
        }
        else if(requestCode == 10057){
            startSport();
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregisterConnectListener();
    }

    @OnClick({R.id.ll_sport_type, R.id.ll_sport_targe, R.id.ll_sport_voice, R.id.tv_start, R.id.mapType, R.id.ll_sport_device})
    public void onClick(View view) {
        // Taps within 500 ms of the previous one are dropped; the absolute difference also covers
        // a clock that moved backwards.
        long currentTime = System.currentTimeMillis();
        /*防止快速多次触发点击*/
        if (Math.abs(currentTime - lastClickTime) < 500) return;
        lastClickTime = currentTime;

        switch (view.getId()) {
            case R.id.ll_sport_type:
                if (sportTypeDialog == null) {
                    sportTypeDialog = new SportTypeDialog(getContext(), R.layout.dialog_sport_type);
                    // The dialog reports the tapped index; message 1 then resolves it against
                    // sportItems in handleMessage.
                    sportTypeDialog.setOnSportTypeSelectedListener(selectedIndex -> {
                        this.selectedIndex = selectedIndex;
                        sendMessage(1, -1);
                    });
                }
                sportTypeDialog.showList();
                break;

            case R.id.ll_sport_targe:
                // A new dialog on each tap. On confirm, the label, the sport detail and the saved
                // type and value are all updated, so updateTargetView later rebuilds the same
                // text.
                final SportSettingDialog sportSettingDialog = new SportSettingDialog(getContext(), R.layout.dialog_voice_set_view, (type, value) -> {
                    tvSportTarge.setText(value + getContext().getString((type == 0) ? unitRes : ((type == 1) ? R.string.min : R.string.cal_str)));  //设置单位,更新sp
                    saveTarget(type, value);
                    AppPrefs.setSportTargetType(type);
                    AppPrefs.setSportTypeValue(value);
                });
                sportSettingDialog.show();
                break;

            case R.id.ll_sport_device:
                // Unbound: opens device selection with ACTIVITY_IN_TYPE 1. Bound: Bluetooth off
                // turns it on; Bluetooth on without a connection starts one auto-connect;
                // connected opens the band settings.
                if (!ProtocolUtils.getIsBind()) { //未绑定时进入选择设备界面
                    final Intent intent = new Intent(getContext(), ChooseDeviceActivity.class);
                    intent.putExtra("ACTIVITY_IN_TYPE", 1);
                    getContext().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_keep);
                } else {
                    if (!BluetoothUtil.isOpenBluethooth()) {
                        BluetoothUtil.openBluetooth();
                    } else if (!BLEManager.isConnected()) {//蓝牙开启 无连接
                        // The application-wide ready flag keeps repeated taps from starting a
                        // second reconnect; showConnectSuccess and showConnectFailed clear it.
                        if (!DongHaLSApplication.getInstance().ready) {
                            DongHaLSApplication.getInstance().ready = true;
                            BLEManager.autoConnect();
                            presenter.startReconnect();
                        }
                        tvSportDevice.setText(getResources().getString(R.string.device_connecting_tips));
                    } else startActivity(new Intent(getActivity(), BraceletSetActivtiy.class));
                }
                break;

            case R.id.ll_sport_voice:
                // Without voice support this row shows the map type instead, and the voice dialog
                // is not opened.
                if (!AppUtils.isVoiceSupported()) return;
                // The second argument tells the dialog whether announcements apply to the current
                // sport type.
                final VoiceSettingDialog voiceDialog = new VoiceSettingDialog(getContext(), !isVoiceUnavailable(),
                        R.layout.dialog_voice_set, time -> {
                    // The switch is read back after the dialog closes, so the label follows what
                    // the dialog stored; a null time is shown as 0.
                    if (((boolean) SpUtils.getValue("SPORT_VOICE_SWITCH", true))) {
                        tvSportVoice.setText(getContext().getString(R.string.dialog_every) + (time == null ? 0 : time) + getContext().getString(R.string.broadcast));
                    } else {
                        tvSportVoice.setText(getContext().getResources().getString(R.string.no_setting));
                    }
                    presenter.syncVoiceSettings();
                });
                voiceDialog.show();
                break;

            case R.id.tv_start:
                // 距离类运动需要GPS和定位相关权限,其他运动需要连接手环
                if(isDistanceSport()){
                    if(!LocationPermissionHelper.isGpsEnabled(getContext())){   // 判断gps开启
                        showGpsTip(1);
                        return;
                    }
                    // A missing permission sends the user to app settings through showGpsTip(0)
                    // instead of asking again here.
                    if(!locationPermissionHelper.hasLocationPermission() || !locationPermissionHelper.hasStoragePermission()){
                        showGpsTip(0);
                        return;
                    }
                    int SDK_INT = Build.VERSION.SDK_INT;
                    // Android 10 及以上还需要后台定位权限
                    if (SDK_INT >= Build.VERSION_CODES.Q && !locationPermissionHelper.hasSecondaryPermission()) {
                        requestPermissions(10057, PermissionUtils.getBackgroundLocationPermissions());
                        return;
                    }
                } else {
                    if (!BLEManager.isConnected()) { //手环未连接
                        showMessage(R.string.connect_band_tips);
                        return;
                    }
                    if (!presenter.isSportSupported(getContext())) { //判断手环是否支持该运动模式
                        showMessage(getString(R.string.device_no_support_sport));
                        return;
                    }
                }
                // Reached only after every check for this kind of sport has passed.
                startSport();
                break;
        }
    }

    /*进入运动页面*/
    private void startSport(){
        // With a band connected, the launch waits for showDeviceInfo to check the battery; without
        // one, e.g. a distance sport on the phone alone, the sport screen opens at once.
        if (BLEManager.isConnected()) {    // 进入运动之前判断
            presenter.loadDeviceInfo();
        }else {
            final Intent intent = new Intent(getContext(), SportMoveActivity.class);
            // Same three steps, in the same order, as the launch in showDeviceInfo.
            presenter.setSportType(sportType);
            presenter.prepareSportData();
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_keep);
        }
    }

    /**
     * Maps the dialog's target type to the sport detail's code: 0 (distance) becomes 2, 1
     * (minutes) becomes 4, any other value becomes 3. E.g. type 1 with "30" stores type 4, value
     * 30 and target "30"; the number goes through parseIntOrZero, while the raw text is kept as
     * the target.
     */
    private void saveTarget(int type, String value) {
        int realType = (type == 0) ? 2 : ((type == 1) ? 4 : 3);
        final SportDetailEntity sportDetail = presenter.getSportManager().getSportDetail();
        sportDetail.setTargetType(realType);
        sportDetail.setTargetValue(NumberUtils.parseIntOrZero(value));
        sportDetail.setTarget(value);
    }

    /*提示开启GPS或权限的对话框*/
    private void showGpsTip(int type) {
        // Type 1 asks for GPS and confirm opens location settings. Type 0 asks for permissions and
        // opens app settings. Type 2 reports a weak GPS signal and confirm starts the sport
        // anyway.
        final CommonDialog commonDialog = new CommonDialog(getContext(), CommonDialog.TYPE.TEXT);
        if (type == 1) {
            commonDialog.setContent(getString(R.string.open_gps_with_map));
        } else if (type == 0) {
            commonDialog.setContent(getString(R.string.open_local_data));
        } else if (type == 2) {
            commonDialog.setContent(getString(R.string.gps_signal_bad));
        }
        commonDialog.setConfirmButton(getString(R.string.confirm), () -> {
            // The context is cast to Activity, so the fragment must still be attached to an
            // activity when confirm is tapped.
            LocationPermissionHelper helper = new LocationPermissionHelper((Activity) this.getContext());
            if (type == 1) {
                getContext().startActivity(helper.createLocationSettingsIntent());
            } else if (type == 0) {
                getContext().startActivity(helper.createAppSettingsIntent());
            } else if (type == 2) {
                startSport();
            }
            commonDialog.dismiss();
        });
        commonDialog.setCancelButton(getString(R.string.cancel), () -> {
            commonDialog.dismiss();
        });
        commonDialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1: // 选择了运动类型
                // selectedIndex comes from the sport-type dialog, so the list must already be
                // loaded.
                sportType = sportItems.get(selectedIndex).getType();
                tvSportType.setText(getString((sportType != null ? sportType.getStrRes() : R.string.run)));
                // Voice is enabled only for distance sports and the treadmill type;
                // updateVoiceView and updateTargetView then rebuild both labels for the new type.
                if (sportType.isDistance() || sportType == SportType.RUNNINGMACHINE) {
                    llSportVoice.setEnabled(true);
                    tvSportVoice.setTextColor(getResources().getColor(R.color.color_363636));

                } else {
                    llSportVoice.setEnabled(false);
                    tvSportVoice.setTextColor(getResources().getColor(R.color.color_999999));
                    tvSportTarge.setText(getString(R.string.no_setting));
                }
                updateVoiceView();
                updateTargetView();
                break;

            case 2: // 运动类型列表已加载
                // Uses the first item marked selected and takes the type at that item's stored
                // position, not at the loop index; with none selected, item 0 is used.
                // setSportType(i) renumbers each item visited up to the match.
                int position = 0;
                for (int i = 0; i < sportItems.size(); i++) {
                    sportItems.get(i).setSportType(i);
                    if (sportItems.get(i).isSelected()) {
                        position = sportItems.get(i).getPosition();
                        break;
                    }
                }
                sportType = sportItems.get(position).getType();
                tvSportType.setText(getResources().getString(sportItems.get(position).getTextRes()));
                updateVoiceView();
                break;

            case 3: // 已连接
                // isAdded keeps getString from being called on a fragment that is no longer
                // attached, where it would throw.
                if (isAdded()) {
                    tvSportDevice.setText(getString(R.string.connected));
                }
                break;
            case 4: // 刷新连接状态
                if (isAdded())
                    presenter.showConnectStatus();
                break;
        }
    }

    @Override
    public void showSportItems(List<SportItemEntity> data) {
        // The same list object is kept and refilled; message 2 then applies the selection. If
        // posting throws, the type falls back to the first item directly.
        if (this.sportItems == null) {
            this.sportItems = new ArrayList<>();
        } else {
            this.sportItems.clear();
        }
        this.sportItems.addAll(data);
        try {
            sendMessage(2, -1);
        } catch (Exception e) {
            selectedIndex = 0;
            sportType = data.get(selectedIndex).getType();
            e.printStackTrace();
        }
    }

    @Override
    public void showSportItemError(AGException error) {

    }

    @Override
    public void showDeviceInfo(BasicInfo data) {
        // energe is the band battery level. Below 20, e.g. 15, a message is shown and nothing
        // starts; at 20 or more the sport screen opens.
        battery = data.energe;
        if (battery < 20) {
            showMessage(R.string.device_noten0ugh_battery);
            return;
        }
        final Intent intent = new Intent(getContext(), SportMoveActivity.class);
        presenter.setSportType(sportType);
        presenter.prepareSportData();
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_keep);
    }

    @Override
    public void showDeviceInfoError(AGException error) {

    }

    @Override
    public void showConnectSuccess(boolean showToast) {
        // Clears the reconnect flag set by the device row, so a later tap can start another
        // reconnect.
        DongHaLSApplication.getInstance().ready = false;
        if (ProtocolUtils.getIsBind()) {
            // Message 3 writes the connected label only for a bound band.
            sendMessage(3, -1);
        }
        if (showToast) {
            showConnectResult(true);
        }
    }

    @Override
    public void showConnectFailed(boolean showToast) {
        DongHaLSApplication.getInstance().ready = false;
        // Message 4 has the presenter redraw the status text; the failure toast, which also
        // disconnects, is shown only for a bound band.
        sendMessage(4, -1);

        if (showToast && BLEManager.isBind()) {
            showConnectResult(false);
        }
    }

    @Override
    public void showStatusText(String text) {
        tvSportDevice.setText(text);
    }

    @Override
    public void showConnecting() {
        tvSportDevice.setText(getResources().getString(R.string.device_connecting_tips));
    }

    @Override
    public void showConnectBreak(boolean showToast) {
        sendMessage(4, -1);
        if (showToast) showConnectResult(false);
    }

    @Override
    public void showReconnectTimeout() {
        // The outcome follows the live connection state, with a toast in both cases; then the host
        // activity, cast to MainActivity, refreshes its home page.
        if (BLEManager.isConnected()) {
            showConnectSuccess(true);
        } else {
            showConnectFailed(true);
        }
    if(getActivity()!=null)
        (( MainActivity)getActivity()).refreshHomePage();
    }

    public void refreshConnection() {
        // tvSportDevice is null before the views are bound and after unbind, so nothing is redrawn
        // then; false suppresses the toast and the disconnect.
        if (tvSportDevice != null) {
            showConnectFailed(false);
        }
    }

    @Override
    public void clearCallbacks() {
    }

    private void showConnectResult(boolean success) {
        // Toasts only while the host activity is still in the activity stack; on failure the band
        // is also disconnected before the toast.
        if (getActivity() != null && ActivityStackHelper.isActivityInStack(getActivity(), getActivity().getClass())) {
            if (success) {
                DialogHelper.showToast(getActivity(), R.string.device_connected, R.mipmap.ic_con_succeed);
            } else {
                BLEManager.disConnect();
                DialogHelper.showToast(getActivity(), R.string.device_connect_fail, R.mipmap.ic_con_failed);
            }
        }
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        Logger.logInfo("运动模块懒加载=============");
        // Must be set before updateTargetView and the voice label use unitRes.
        unitRes = (2 == deviceConfigPresenter.getUnits().dist) ? R.string.unit_mile : R.string.km;
        locationPermissionHelper = new LocationPermissionHelper(getActivity());
        // With both permissions already granted, location starts at once; otherwise the helper
        // checks location, requests storage, and its callback starts location.
        if (locationPermissionHelper.hasLocationPermission() && locationPermissionHelper.hasStoragePermission()) {
            startLocation();
        } else {
            // 检测gps定位和权限
            locationPermissionHelper.setCallback(() -> {
                startLocation();
            });
            locationPermissionHelper.checkLocationEnabled();
            locationPermissionHelper.requestStoragePermission();
        }
        presenter.showConnectStatus();
        presenter.loadSportItems();       // 请求运动模式
        updateTargetView();    //更新运动目标
        updateVoiceLayout();
    }

    /*刷新数据*/
    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        unitRes = (2 == deviceConfigPresenter.getUnits().dist) ? R.string.unit_mile : R.string.km;
        updateVoiceView();
        Logger.logInfo("运动模块===刷新数据==========");
        updateTargetView();
        // The status is redrawn unless a reconnect started from the device row is still running
        // for a bound band.
        if (!DongHaLSApplication.getInstance().ready || !BLEManager.isBind())
            presenter.showConnectStatus();
        updateVoiceLayout();
    }

    /* 根据是否支持语音播报,切换显示语音播报或地图类型 */
    private void updateVoiceLayout() {
        // With voice support the row shows the voice setting and the map-type control; without it
        // the same row shows the map type text and stays enabled.
        if (AppUtils.isVoiceSupported()) {
            voiceImage.setImageResource(R.mipmap.ic_voice);
            voiceTitleTv.setText(R.string.voice_str);
            tvSportVoice.setVisibility(View.VISIBLE);
            mapTypeView.setVisibility(View.VISIBLE);
            tvMap.setVisibility(View.GONE);

            if(isVoiceUnavailable()){
                llSportVoice.setEnabled(false);
            }
        } else {
            voiceImage.setImageResource(R.mipmap.ic_location);
            voiceTitleTv.setText(R.string.map_title);
            tvSportVoice.setVisibility(View.GONE);
            tvMap.setVisibility(View.VISIBLE);
            tvMap.setText(mapTypeRes);

            mapTypeView.setVisibility(View.GONE);
            llSportVoice.setEnabled(true);
        }
    }

    /*判断语音播报不可用*/
    private boolean isVoiceUnavailable(){
        if(sportType == null) ensureSportType();
        // A null type after ensureSportType counts as available, so the row stays enabled until
        // the list loads.
        return sportType != null && !sportType.isDistance() && sportType != SportType.RUNNINGMACHINE;

    }

    /*判断运动类型是不是距离类*/
    private boolean isDistanceSport(){
        if(sportType == null) ensureSportType();
        // A null type counts as not a distance sport, so the band checks apply.
        return sportType != null && sportType.isDistance();
    }

    /*运动类型为空时,从列表中取已选中的运动类型,列表为空时重新请求*/
    private void ensureSportType() {
        if (sportType != null) return;
        // Same rule as message 2: the first item marked selected gives a position, and the type is
        // taken there. With a list but no selection, sportType stays null; with no list, the
        // presenter is asked to load it, and message 2 sets the type later.
        if (sportItems != null) {
            for (int i = 0; i < sportItems.size(); i++) {
                sportItems.get(i).setSportType(i);
                if (sportItems.get(i).isSelected()) {
                    int position = sportItems.get(i).getPosition();
                    sportType = sportItems.get(position).getType();
                    return;
                }
            }
        } else {
            if(presenter != null){
                presenter.loadSportItems();
            }

        }
    }

    /*恢复保存的运动类型列表*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the list saved by onSaveInstanceState under SportTypeList, without replacing
        // one already held, and resolves the type from it.
        if(savedInstanceState != null){
            if(sportItems == null){
                sportItems = (List<SportItemEntity>) savedInstanceState.getSerializable("SportTypeList");
            }
            ensureSportType();

        }
        super.onCreate(savedInstanceState);
    }

    /*保存运动类型列表*/
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(sportItems != null) {
            // Stored only once the list is loaded; showSportItems always fills an ArrayList, which
            // is Serializable.
            outState.putSerializable("SportTypeList", (Serializable) sportItems);
        }
    }
}
