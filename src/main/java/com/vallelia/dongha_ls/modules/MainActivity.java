/*
 * Hosts the app's four main pages in a ViewPager driven by a bottom HomePageBar and ties the
 * activity to app-wide signals. initView registers for EventBus, may start auto-login, builds the
 * pages and registers three broadcast receivers; startServices launches helper services from
 * presenter settings and registers a BLE control callback; onDestroy undoes each registration.
 * EventBus handlers update the red-dot badge, drive GoogleFitManager and trigger device unbinding,
 * while cameraControlCallback opens the photo screen when the device asks for the camera.
 * Auto-login failures with certain error codes log the user out and return to LoginActivity.
 */
package com.vallelia.dongha_ls.modules;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.DeviceControlCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.service.AssistService;
import com.garmevio.odmframework.service.MusicContrlService;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.common.statusbar.StatusBarHelper;
import com.vallelia.dongha_ls.customview.FragmentTabAdapter;
import com.vallelia.dongha_ls.customview.HomePageBar;
import com.vallelia.dongha_ls.event.ActionEvent;
import com.vallelia.dongha_ls.modules.coolplay.CoolFragment;
import com.vallelia.dongha_ls.modules.coolplay.entity.DfuRedEvent;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceControlPresenter;
import com.vallelia.dongha_ls.modules.coolplay.service.IntelligentNotificationService;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolTakePhotoActivity;
import com.vallelia.dongha_ls.modules.home.HomeFragment;
import com.vallelia.dongha_ls.modules.home.other.ConfirmListener;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.dongha_ls.modules.me.PersonalFragment;
import com.vallelia.dongha_ls.modules.me.history.GoogleFitManager;
import com.vallelia.dongha_ls.modules.sport.SportOutDoorFragment;
import com.vallelia.dongha_ls.modules.sport.service.SportBrocastReceiver;
import com.vallelia.dongha_ls.receiver.NetWorkStateReceiver;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<SettingsPresenter, MainView>
        implements MainView {
    @BindView(R.id.main_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.homepage_bar)
    HomePageBar homePageBar;
    /**
     * 监听系统熄屏
     */
    private SportBrocastReceiver sportReceiver;
    /**
     * 接受网络变化广播
     */
    private NetWorkStateReceiver netWorkReceiver;
    /**
     * 重启设备广播
     */
    private RebootDeviceReceiver rebootReceiver;
    /**
     * 四个页面
     */
    private HomeFragment homeFragment;//运动
    private CoolFragment coolFragment;//酷玩
    private PersonalFragment personalFragment;//个人
    private SportOutDoorFragment sportFragment;//户外


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive nothing
        // before this call.
        EventBus.getDefault().register(this);
        StatusBarHelper.setTranslucent(this, 0, null);

        // Auto-login runs only when the launching intent's extras carry isNeedAutoLogin set to
        // true.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isNeedAutoLogin")){
            presenter.autoLogin();
        }

        homeFragment = new HomeFragment();
        coolFragment = new CoolFragment();
        personalFragment = new PersonalFragment();
        sportFragment = new SportOutDoorFragment();

        // List order fixes the tab indexes: 0 home, 1 outdoor sport, 2 cool play, 3 personal;
        // barClickListener and RebootDeviceReceiver rely on index 0 being the home page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(sportFragment);
        fragments.add(coolFragment);
        fragments.add(personalFragment);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        homePageBar.setHomeViewPager(mViewPager);
        homePageBar.setOnPagerBarClickListener(barClickListener);
        // A limit equal to the page count keeps all four pages alive once created instead of
        // recreating them on swipe.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // onDestroy unregisters all three receivers unconditionally, so these calls must have run
        // before the activity is destroyed.
        registerRebootReceiver();
        registerNetReceivers();
    }

    @Override
    public void startServices() {
        // AssistService starts when call reminders are on and phone permissions are granted, or,
        // with reminders off, when find-phone is on; missing permissions are requested with code
        // 2, and handleRequest starts the service for that code.
        if (presenter.isCallReminderEnabled()) {
            if (!hasPermissions(PermissionUtils.getPhonePermissions())) {
                requestAppPermissions(2, PermissionUtils.getPhonePermissions());
            } else {
                //启动通话记录读取service
                BusImpl.getInstance().startServiceClass(AssistService.class);
            }
        } else {
            if (presenter.isFindPhoneOn()) {
                BusImpl.getInstance().startServiceClass(AssistService.class);
            }
        }
        //启动音乐服务
        if (presenter.isMusicControlEnabled()) {
            BusImpl.getInstance().startServiceClass(MusicContrlService.class);
        }
        presenter.uploadCachedDfuLogs();

        // The callback refers to this activity, so it must be unregistered in onDestroy.
        BLEManager.registerDeviceControlAppCallBack(cameraControlCallback);
    }

    @Override
    public void handleRequest(int requestCode) {
        super.handleRequest(requestCode);
        if (requestCode == 3) {
            //手环拍照
            Intent intent = new Intent(this, CoolTakePhotoActivity.class);
            Bundle bundle = new Bundle();
            // Same extras as in cameraControlCallback, so both paths open the photo screen the
            // same way.
            bundle.putBoolean("isSendCmd", false);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (requestCode == 2) {
            BusImpl.getInstance().startServiceClass(AssistService.class);
            Logger.logInfo("来电提醒的权限打开");
        }

    }

    @Override
    public void onRequestDone(int code) {
        super.onRequestDone(code);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initListeners() {
        // The home page's card listener sets the status bar mode remembered for tab 0: confirm
        // turns it off (false), cancel turns it on (true).
        homeFragment.setCardListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                statusBarDark = false;
                setStatusBarDark(statusBarDark);
            }

            @Override
            public void onCancel() {
                statusBarDark = true;
                setStatusBarDark(statusBarDark);
            }
        });

        GoogleFitManager.getInstance().start(this);
    }


    /**
     * Remembers the mode chosen by the home card listener so returning to tab 0 restores it; the
     * other tabs use fixed modes.
     */
    boolean statusBarDark = false;
    /**
     * Last badge state received from DfuRedEvent, reapplied in onStart.
     */
    private boolean dfuRedShown = false;
    /**
     * Example: tapping index 1 always forces a dark status bar, indexes 2 and 3 force it off, and
     * index 0 uses statusBarDark.
     */
    HomePageBar.PagerBarClickListener barClickListener = index -> {
        switch (index) {
            case 0:
                setStatusBarDark(statusBarDark);
                break;
            case 1:
                setStatusBarDark(true);
                break;
            default:
                setStatusBarDark(false);
                break;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dfuRedEventBus(DfuRedEvent dfuRedEvent) {
        //刷新红点显示
        Logger.logInfo(" debug_log  MainActivity 的红点 " + dfuRedEvent.isHasRed());
        // Stored as well as shown so onStart can restore the badge when the activity comes back to
        // the foreground.
        dfuRedShown = dfuRedEvent.isHasRed();
        homePageBar.setDfuRed(dfuRedEvent.isHasRed());
    }


    @Override
    protected void onStart() {
        super.onStart();
        homePageBar.setDfuRed(dfuRedShown);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void googleFitEvent(ActionEvent event) {
        // Only codes 4116 and 4117 act here; other codes are ignored, including 302, which
        // foreUnBindWatch receives from the same event type.
        switch (event.getCode()) {
            case 4116:
                GoogleFitManager.getInstance().start(this);
                break;
            case 4117:
                GoogleFitManager.getInstance().syncData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while notifications are enabled, not only the first.
        if (presenter.isNotificationEnabled()) {
            toggleNotificationService();
            BusImpl.getInstance().startServiceClass(IntelligentNotificationService.class);
        }
    }

    private void toggleNotificationService() {
        // The component is disabled first so that enabling it is a real state change;
        // DONT_KILL_APP keeps the app process running through both calls.
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, IntelligentNotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this, IntelligentNotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void foreUnBindWatch(ActionEvent event) {
        // Each ActionEvent reaches both this method and googleFitEvent; only code 302 acts here,
        // using a new DeviceControlPresenter each time.
        if (event.getCode() == 302) {
            new DeviceControlPresenter().unbindDevice();
        }
    }

    /**
     * Inner class so it can reach mViewPager; an instance is registered by registerRebootReceiver.
     */
    public class RebootDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.logInfo(" debug_log 重启设备 " + action);
            // On this action the pager jumps to tab 0 without animation; other actions only get
            // logged.
            if (action.equals("dongha.action.reboot_device_broadcast")) {
                mViewPager.setCurrentItem(0, false);
            }

        }
    }

    private void registerRebootReceiver() {
        rebootReceiver = new RebootDeviceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("dongha.action.reboot_device_broadcast");
        registerReceiver(rebootReceiver, filter);
    }


    /**
     * Registers the screen on, off and unlock receiver as well as the network receiver, each with
     * its own filter.
     */
    private void registerNetReceivers() {
        sportReceiver = new SportBrocastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(sportReceiver, filter);

        netWorkReceiver = new NetWorkStateReceiver();
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netWorkReceiver, filter);
    }

    /**
     * Time in milliseconds of the last accepted device control event, used to drop repeats.
     */
    private long lastCameraClickTime = 0;
    DeviceControlCallback cameraControlCallback = new DeviceControlCallback() {
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType) {
            Logger.logInfo("进入拍照模式=eventType= " + eventType);
            // Events within 1500 ms of the last accepted one are dropped whatever their type, and
            // any accepted event resets the window; e.g. accepted at t=10000, an event at 11200 is
            // ignored and one at 11600 is handled.
            if (System.currentTimeMillis() - lastCameraClickTime > 1500L) {
                lastCameraClickTime = System.currentTimeMillis();
                if (eventType == DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA) {
                    //拍照模式
                    if (!hasPermissions(PermissionUtils.getCameraPermissions())) {
                        requestAppPermissions(3, PermissionUtils.getCameraPermissions());
                    } else {
                        Intent intent = new Intent(MainActivity.this, CoolTakePhotoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSendCmd", false);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes every registration made in initView and startServices; unregisterReceiver throws
        // for a receiver that was never registered, so this relies on initView having run.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(sportReceiver);
        unregisterReceiver(rebootReceiver);
        unregisterReceiver(netWorkReceiver);
        BLEManager.unregisterDeviceControlAppCallBack(cameraControlCallback);
        // Cleared after unregistering so the field no longer holds the anonymous callback that
        // refers to this activity.
        cameraControlCallback = null;
        super.onDestroy();
    }

    @Override
    public void showLoginError(Object errorCode) {
        // The error object must be an AGException; any other type fails this cast.
        AGException exception = (AGException) errorCode;
        FileLogUtils.writeLog("[autoLogin] end------>" + exception.getErrorCode());
        AccoutManagerPresenter mPresenter = (AccoutManagerPresenter) BusImpl.getInstance().createPresenter(
                AccoutManagerPresenter.class.getName());
        // Only these six codes end the session: show a failure toast, log out, open LoginActivity
        // and close this screen; every code is written to the log above.
        switch (exception.getErrorCode()) {
            case 10010:
            case 10011:
            case 10012:
            case 10016:
            case 10026:
            case 10045:
                showToast(getString(R.string.login_fail));
                mPresenter.logout();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of finishing this activity, so its pages
        // and receivers stay in place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截返回按钮并进行相应操作
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to GoogleFitManager whatever its request code.
        GoogleFitManager.getInstance().onActivityResult(requestCode, data);
    }

    /**
     * The null checks cover calls made before initView has created the fragments.
     */
    public void refreshSportPage() {
        if (sportFragment != null) {
            sportFragment.refreshConnection();
        }
    }

    public void refreshHomePage() {
        if (homeFragment != null) {
            homeFragment.onConnectStopped();
        }
    }
}
