/*
 * Runs the live workout screen: it asks once to be exempted from battery optimization, holds a
 * wake lock, starts the notify, data-exchange, optional location and optional voice services, and
 * runs a countdown whose end tells the presenter to begin recording. While the sport runs,
 * EventBus events drive the screen: timer events refresh the figures, location events extend the
 * map track, GPS events update the signal view, and command events pause, resume or stop. The
 * on-screen controls pause, resume and stop the same way and also post a CmdEvent with code 4105
 * so other listeners learn of the change. A command arriving as code 4104 is applied without being
 * posted again. Stopping either saves through the presenter, whose showSaveSuccess or
 * showSaveError callback then moves on, or ends at once. Each path that finishes the screen after
 * a stop also calls releaseResources.
 */
package com.vallelia.dongha_ls.modules.sport.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ConnectCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.event.ActionEvent;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.common.statusbar.StatusBarHelper;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.sport.presenter.SportSaveView;
import com.vallelia.dongha_ls.modules.sport.contract.SportMovePresenter;
import com.vallelia.dongha_ls.modules.sport.entity.CmdEvent;
import com.vallelia.dongha_ls.modules.sport.entity.GpsSignEvent;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.entity.TimeEvents;
import com.vallelia.dongha_ls.modules.sport.map.LatLngBean;
import com.vallelia.dongha_ls.modules.sport.other.CircularRevealAnimator;
import com.vallelia.dongha_ls.modules.sport.other.CountdownAnimator;
import com.vallelia.dongha_ls.modules.sport.other.LocationPermissionHelper;
import com.vallelia.dongha_ls.modules.sport.service.DataExchangeService;
import com.vallelia.dongha_ls.modules.sport.service.MapLocationService;
import com.vallelia.dongha_ls.modules.sport.service.SportNotifyService;
import com.vallelia.dongha_ls.modules.sport.service.SportVoiceService;
import com.vallelia.dongha_ls.modules.sport.view.DataExchangeView;
import com.vallelia.dongha_ls.modules.sport.view.GPSTitleView;
import com.vallelia.dongha_ls.modules.sport.view.MapModelDataView;
import com.vallelia.dongha_ls.modules.sport.view.SportControllView;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.vallelia.library.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportMoveActivity extends SportMoveBaseMapActivity<SportMovePresenter, SportSaveView> implements SportSaveView {
    /**
     * Fields are filled by SportMoveActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.view_gps)
    GPSTitleView gpsTitleView;
    @BindView(R.id.tv_countdowm)
    NumTextView countDownTv;
    @BindView(R.id.ll_data_model)
    LinearLayout dataModelLayout;
    @BindView(R.id.view_data)
    DataExchangeView dataExchangeView;
    @BindView(R.id.iv_quit_map)
    ImageView quitIv;
    @BindView(R.id.view_map_data)
    MapModelDataView mapDataView;
    @BindView(R.id.view_controll)
    SportControllView controllView;
    @BindView(R.id.iv_map)
    ImageView mapIv;
    @BindView(R.id.rl_map_model)
    RelativeLayout mapModeLayout;
    @BindView(R.id.iv_location_map)
    ImageView locationImg;

    private CountdownAnimator countDownHelper;
    private LocationPermissionHelper locationHelper;
    private CircularRevealAnimator mapSwitcher;
    private SportType sportType;
    private CommonDialog confirmDialog;

    private Intent notifyServiceIntent;
    private Intent mapLocationIntent;
    private Intent dataExchangeIntent;
    private Intent voiceServiceIntent;
    private SportDetailEntity sportDetail;
    private CommonDialog endDialog;

    /**
     * Acquired in onCreate and released in releaseResources; if a lock already exists, onCreate
     * acquires it again instead of creating a new one.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Set only in stopSport. releaseResources reads it to decide whether to destroy the model and
     * stop every service, so leaving before a stop keeps the services running.
     */
    private boolean isSportFinished = false;

    /**
     * Registered in initListener and unregistered in releaseResources. Connecting and
     * disconnecting both just redraw the device icon.
     */
    ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            refreshDeviceIcon();
        }

        @Override
        public void onConnectBreak() {
            super.onConnectBreak();
            refreshDeviceIcon();
        }
    };

    @Override
    public void initView() {
        super.initView();

        StatusBarHelper.setStatusBarColor(this, 0, null);

        // Registered on every view setup and unregistered only through releaseResources.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver,intentFilter);

        countDownHelper = new CountdownAnimator(countDownTv, dataModelLayout);
        locationHelper = new LocationPermissionHelper(this);
        mapSwitcher = new CircularRevealAnimator(root, dataModelLayout, mapModeLayout, 10 * 80);
        AppPrefs.setSportTypeValue("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isSportFinished = false;
        EventBusHelper.register(this);

        // The preference defaults to true and is written false right after the request, so the
        // prompt appears at most once. It is only requested on API 23 and later.
        boolean show = (boolean) SpUtils.getValue("show_ignore_Battery_tip",true);
        if (show && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityStackHelper.requestIgnoreBatteryOptimizations(this);
            SpUtils.putValue("show_ignore_Battery_tip",false);
        }

        if (wakeLock == null) {
            wakeLock = ActivityStackHelper.acquireWakeLock(getApplicationContext());
        } else {
            wakeLock.acquire();
        }

        // startSport reads sportType, the helpers and the service intents, so it runs after
        // super.onCreate and not before.
        startSport();
    }

    @Override
    public void initData() {
        // sportDetail is the live record: updateTimeDisplay reads its values, and the countdown
        // listener writes its data id.
        sportDetail = presenter.getSportDetail2();
        sportType = presenter.getSportType();

        notifyServiceIntent = new Intent(this, SportNotifyService.class);
        // mapLocationIntent stays null for non-distance sports, and later code checks for null
        // before starting or stopping the location service.
        if (sportType.isDistance()) {
            mapLocationIntent = new Intent(this, MapLocationService.class);
        }
        dataExchangeIntent = new Intent(this, DataExchangeService.class);
        // A voice service is only created when voice is supported, the voice switch is on (it
        // defaults to true), and the sport is either distance-based or RUNNINGMACHINE. Otherwise
        // voiceServiceIntent stays null.
        if (AppUtils.isVoiceSupported()&&
                (boolean)SpUtils.getValue("SPORT_VOICE_SWITCH",true)&&
                (sportType.isDistance() || sportType == SportType.RUNNINGMACHINE)) {
            voiceServiceIntent = new Intent(this, SportVoiceService.class);
        }
    }

    private void startSport() {
        // Non-distance sports hide the GPS signal views, and distance sports check that location
        // is enabled. The storage permission is requested in both cases.
        if (!sportType.isDistance()) {
            gpsTitleView.hideSignalViews();
        } else {
            locationHelper.checkLocationEnabled();
        }
        locationHelper.requestStoragePermission();

        // Only distance sports and RUNNINGMACHINE show the separate time text. For the others,
        // updateTimeDisplay writes the time through setTime instead.
        if (sportType.isDistance() || sportType == SportType.RUNNINGMACHINE) {
            dataExchangeView.getTimeTv().setVisibility(View.VISIBLE);
        } else {
            dataExchangeView.getTimeTv().setVisibility(View.INVISIBLE);
        }
        dataExchangeView.setSportType(sportType);
        if (AppUtils.isVoiceSupported() && voiceServiceIntent != null) {
            BusImpl.getInstance().startService(voiceServiceIntent);
        }
        countDownHelper.onFinish();
        // When the countdown ends, recording starts and the record gets a 14-digit data id made
        // from the current local time, from year down to second, formatted as yyyyMMddHHmmss. Then
        // a CmdEvent with code 4105 and cmd 4 is posted.
        countDownHelper.setOnFinishListener(() -> {
            presenter.startSport();
            sportDetail.getDetailDomain().setDataId(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "");
            EventBus.getDefault().post(new CmdEvent(4105, 4));
        });

        //开始记录运动数据
        presenter.updateSportStatus(false);
        // The notify and data-exchange services always start; the location service starts only
        // when its intent exists.
        BusImpl.getInstance().startService(notifyServiceIntent);
        if (mapLocationIntent != null) {
            BusImpl.getInstance().startService(mapLocationIntent);
        }
        BusImpl.getInstance().startService(dataExchangeIntent);
    }

    /**
     * 更新运动时间及数据显示。
     *
     * @param countingTime 已运动时间
     */
    private void updateTimeDisplay(final long countingTime) {
        // 处理运动时间展示
        if (sportType.isDistance() || sportType == SportType.RUNNINGMACHINE) {
            // Distance sports and the treadmill put the time in the separate time text; other
            // types pass it to setTime.
            dataExchangeView.getTimeTv().setText(TimeFormatUtils.formatElapsedTime(countingTime));
        } else {
            dataExchangeView.setTime(TimeFormatUtils.formatElapsedTime(countingTime));
        }

        // Each value is shown only when it is non-null, so a missing value leaves the previous
        // display in place. The distance string is parsed as a float and truncated to an int
        // before formatting, so "1234.9" becomes 1234.
        if (sportDetail.getDetailDomain().getDistance() != null)
            dataExchangeView.setDistance(TimeFormatUtils.formatDistanceKm((int) NumberUtils.parseFloatOrZero(sportDetail.getDetailDomain().getDistance())));

        if (sportDetail.getDetailDomain().getCalorie() != null)
            dataExchangeView.setCalores(sportDetail.getDetailDomain().getCalorie());
        if (sportDetail.getDetailDomain().getCurrentHeartRate() != null)
            dataExchangeView.setHeartRate(sportDetail.getDetailDomain().getCurrentHeartRate());
        if (sportDetail.getDetailDomain().getHeartRateAvg() != null)
            dataExchangeView.setHeartRateAvg(sportDetail.getDetailDomain().getHeartRateAvg());
        if (sportDetail.getDetailDomain().getSteps() != null)
            dataExchangeView.setSteps(sportDetail.getDetailDomain().getSteps());
        if (sportDetail.getDetailDomain().getSpeedAvg() != null)
            dataExchangeView.setAvgSpeed(TimeFormatUtils.formatSpeedString(sportDetail.getDetailDomain().getSpeedAvg()));
        if (sportDetail.getDetailDomain().getRunningPaceAvg() != null)
            dataExchangeView.setAvgPace(sportDetail.getDetailDomain().getRunningPaceAvg());

        // 处理地图页数据展示
        String[] data = dataExchangeView.getBigLayoutData();
        // The map page mirrors the first two values of the big data layout. With fewer than two
        // values it keeps its old ones, but it always gets the elapsed time.
        if (data != null && data.length >= 2) {
            mapDataView.setFirstData(data[0], data[1]);
        }
        mapDataView.setDataSec(TimeFormatUtils.formatElapsedTime(countingTime));
    }

    private void refreshDeviceIcon() {
        // For distance sports mapIv opens the map, so its image is left alone; for other sports it
        // shows whether a device is connected.
        if (!sportType.isDistance()) {
            mapIv.setImageResource(BLEManager.isConnected() ? R.mipmap.ic_device : R.mipmap.ic_non_device);
        }
    }

    @Override
    public void initListener() {
        // The base class runs initListener before initData, so the type is read here already.
        sportType = presenter.getSportType();
        BLEManager.registerConnectCallBack(connectCallback);
        if (sportType.isDistance()) {
            // For distance sports, tapping the map icon reveals the map from the tapped view and
            // recenters on the last recorded point.
            mapIv.setOnClickListener(view -> {
                mapSwitcher.revealFrom(view);
                mapHelper.moveToLastPoint();
            });
        } else {
            mapIv.setImageResource(BLEManager.isConnected() ? R.mipmap.ic_device : R.mipmap.ic_non_device);
        }
        quitIv.setOnClickListener(view -> mapSwitcher.collapseTo(view));
        locationImg.setOnClickListener(view -> mapHelper.moveToLastPoint());

        if (sportType.isDistance()) {
            // Tapping the map data closes the map using quitIv as the anchor, the same as the quit
            // button.
            mapDataView.setOnClickListener(view -> mapSwitcher.collapseTo(quitIv));
        }

        // These callbacks pass true, so each action also posts a CmdEvent 4105: cmd 1 for pause, 2
        // for resume and 3 for stop.
        controllView.setOnSportPauseListener(new SportControllView.SportPauseListener() {
            @Override
            public void onContinue() {
                resumeSport(true);
            }

            @Override
            public void onPause() {
                pauseSport(true);
            }

            @Override
            public void onStop() {
                // When the presenter allows saving, the sport stops and uploads. Otherwise
                // progress recovery is switched off and the user is asked whether to end without
                // saving.
                if (presenter.canSaveSport(sportType)) {
                    stopSport(true, true);
                } else {
                    controllView.setIsRecoverProgress(false);
                    showSaveRecordDialog();
                }
            }

            /**
             * @param lock 锁屏状态
             */
            @Override
            public void onLockChanged(boolean lock) {
                dataExchangeView.setLockStatus(lock);
                // Locking saves status 2 and shows status 2 on the controls; unlocking saves
                // status 1 but leaves the control status as it was.
                if (lock) {
                    presenter.saveSportStatus(2);
                    controllView.setSportStatus(2);
                } else {
                    presenter.saveSportStatus(1);
                }
                controllView.setLockedStatue(lock);
            }
        });

    }

    /**
     * Only time events with code 4103 are used. They are delivered on the main thread because they
     * update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimeEventBus(TimeEvents timeEvents) {
        if (timeEvents.getCode() != 4103) {
            return;
        }
        updateTimeDisplay(timeEvents.getCountime() );
    }

    @Subscribe
    public void getLocationLineEventBus(ActionEvent<LatLngBean> actionEvent) {
        // Only code 4112 with non-null data adds a point to the track, without moving the camera
        // flag.
        if (actionEvent.getCode() == 4112) {
            LatLngBean data = actionEvent.getData();
            if (data != null) {
                mapHelper.addPoint(data, false);
            }
        }
    }

    @Subscribe
    public void getGpsSigeEventBus(GpsSignEvent event) {
        if (event.getCode() == 4113) {
            gpsTitleView.setGpsSignal(event.getSignStatus());
        }
    }

    /**
     * Priority 98 places this after any higher-priority subscribers. For code 4104 it applies cmd
     * 1, 2 or 3 without posting again, then cancels delivery so lower-priority subscribers do not
     * get the event. Other codes pass through untouched.
     */
    @Subscribe(priority = 98)
    public void getCmdEventBus(CmdEvent cmdEvent) {
        if (cmdEvent.getCode() == 4104) {
            Logger.logInfo("sportMove-->SportMoveActivity 的 getCmdEventBus：" + cmdEvent.getCmd());
            switch (cmdEvent.getCmd()) {
                case 1:
                    pauseSport(false);
                    break;
                case 2:
                    resumeSport(false);
                    break;
                case 3:
                    // Unlike the stop button, a remote stop asks nothing. It saves only if the
                    // presenter allows it and otherwise ends without saving.
                    stopSport(false, presenter.canSaveSport(sportType));
                    break;
                default:
                    break;
            }

            EventBus.getDefault().cancelEventDelivery(cmdEvent);
            Logger.debug("sportMove-->SportMoveActivity 的 getCmdEventBus：取消了事件");
        }
    }

    /**
     * continued is true when the action came from the local controls; it then posts cmd 1 with
     * code 4105. A pause received as code 4104 passes false and is not posted back.
     */
    private void pauseSport(boolean continued) {
        presenter.updateSportStatus(true);
        controllView.setSportStatus(0);
        presenter.saveSportStatus(0);
        if (continued) {
            EventBus.getDefault().post(new CmdEvent(4105, 1));
        }
    }

    /**
     * Mirrors pauseSport with status 1 and cmd 2.
     */
    private void resumeSport(boolean continued) {
        presenter.updateSportStatus(false);
        controllView.setSportStatus(1);

        presenter.saveSportStatus(1);
        if (continued) {
            EventBus.getDefault().post(new CmdEvent(4105, 2));
        }
    }

    private void stopSport(boolean continued, boolean canSave) {
        // Setting the flag first makes the later releaseResources destroy the model and stop every
        // service. The data-exchange and location services stop here, while the notify service
        // keeps running until the screen leaves.
        isSportFinished = true;
        presenter.updateSportStatus(true);
        presenter.endSport();

        stopService(dataExchangeIntent);
        if (mapLocationIntent != null) {
            stopService(mapLocationIntent);
        }
        if (continued) {
            EventBus.getDefault().post(new CmdEvent(4105, 3));
        }

        // With saving, the outcome arrives in showSaveSuccess or showSaveError. Without saving, a
        // foreground app finishes now; in the background a dialog defers finishing until the user
        // confirms.
        if (canSave) {
            startUpload();
        } else {
            if (ActivityStackHelper.isAppForeground(this)) {
                stopService(notifyServiceIntent);
                finish();
                releaseResources();
            } else {
                showEndDialog(false, getString(R.string.sport_end_no_save_data), null);
            }
        }
    }

    private void startUpload() {
        // The loading dialog stays up until showSaveSuccess or showSaveError dismisses it.
        showDialogWithText(getString(R.string.uploading_data));
        presenter.saveSport();
        mapHelper.logSportEnd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes 10056 and 10058 go to locationHelper; all others go to the base class.
        if (requestCode == 10056 || requestCode == 10058) {
            locationHelper.onPermissionResult(requestCode, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_model_with_line;
    }

    /**
     * The back key does nothing, so the screen can only be left through the stop flows.
     */
    @Override
    public void onBackPressed() {
        // 运动中屏蔽返回键
    }

    private void showSaveRecordDialog() {
        // Built once and reused. Confirm ends without saving, cancel resumes, and both turn
        // progress recovery back on.
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            confirmDialog.setContent(getString(R.string.save_record_tips));
            confirmDialog.setPositiveButton(getString(R.string.confirm), () -> {
                confirmDialog.dismiss();
                stopSport(true, false);
                controllView.setIsRecoverProgress(true);
            });
            confirmDialog.setNegativeButton(getString(R.string.cancel), () -> {
                confirmDialog.dismiss();
                resumeSport(true);
                controllView.setIsRecoverProgress(true);
            });
        }
        confirmDialog.show();
    }

    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.logInfo(action);
            // A missing EXTRA_STATE defaults to STATE_OFF, so such a broadcast also shows the
            // toast. Other states are ignored.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF) == BluetoothAdapter.STATE_OFF) {
                ToastUtils.showSingletonToast(SportMoveActivity.this,getString(R.string.device_status_unconnect));
            }
        }
    };

    private void showEndDialog(boolean toDetail, String content, SportDetailEntity sportDetailEntity) {
        // Runs on the UI thread. The dialog is reused, has no cancel button and ignores outside
        // touches. Blank content falls back to sport_already_end, and confirm either opens the
        // details or stops the notify service and finishes.
        runOnUiThread(() -> {
            if (endDialog == null) {
                endDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            }
            endDialog.setCanceledOnTouchOutside(false);
            endDialog.showCancelButton(false);

            endDialog.setContent(!StringUtils.isNotBlankOrNull(content) ? getString(R.string.sport_already_end) : content);

            endDialog.setPositiveButton(getString(R.string.confirm), () -> {
                endDialog.dismiss();
                if (toDetail) {
                    gotoDetail(sportDetailEntity);
                } else {
                    stopService(notifyServiceIntent);
                    finish();
                    releaseResources();
                }
            });
            endDialog.show();
        });
    }

    /**
     * Registrations and the wake lock are always undone. The model and the services are only torn
     * down once isSportFinished is set.
     */
    private void releaseResources() {
        EventBusHelper.unregister(this);
        unregisterBluetoothReceiver();
        BLEManager.unregisterConnectCallBack(connectCallback);

        if (wakeLock != null) {
            ActivityStackHelper.releaseWakeLock(wakeLock);
        }

        if (isSportFinished) {
            presenter.getModel().destroy();
            stopService(notifyServiceIntent);
            stopService(dataExchangeIntent);
            if (mapLocationIntent != null) {
                stopService(mapLocationIntent);
            }
            if (voiceServiceIntent != null) {
                stopService(voiceServiceIntent);
            }
        }
    }

    @Override
    public void showSaveSuccess(SportDetailEntity sportDetailEntity) {
        // Returns early if the activity is already finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;

        dismissLoading();
        // In the foreground, the app shows a toast and opens the details with a zero delay. In the
        // background, it shows a dialog whose confirm opens the details.
        if (ActivityStackHelper.isAppForeground(SportMoveActivity.this)) {
            showToast(R.string.upload_success);
            runDelayed(() -> gotoDetail(sportDetailEntity), 0L);
        } else {
            showEndDialog(true, getString(R.string.sport_end_upload_data), sportDetailEntity);
        }
    }

    @Override
    public void showSaveError(AGException error, SportDetailEntity sportDetailEntity) {
        // On failure in the foreground the screen just finishes, with no details. In the
        // background the dialog's confirm still opens the details with the unsaved entity.
        dismissLoading();
        if (ActivityStackHelper.isAppForeground(SportMoveActivity.this)) {
            showToast(R.string.upload_failed);
            finish();
            releaseResources();
        } else {
            showEndDialog(true, getString(R.string.sport_end_save_data), sportDetailEntity);
        }
    }

    /**
     * Sends the entity as the serializable extra "data", then stops the notify service, finishes
     * and releases resources, all in the same order as the other finish paths.
     */
    private void gotoDetail(SportDetailEntity sportDetailEntity) {
        Intent intent = new Intent();
        intent.setClass(SportMoveActivity.this, SportDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", sportDetailEntity);
        intent.putExtras(bundle);
        startActivity(intent);
        stopService(notifyServiceIntent);
        finish();
        releaseResources();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logInfo("sportMove-------onNewIntent");
    }

    public void unregisterBluetoothReceiver(){
        unregisterReceiver(bluetoothReceiver);
    }
}
