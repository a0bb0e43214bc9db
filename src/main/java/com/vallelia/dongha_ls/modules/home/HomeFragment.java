/*
 * Runs the home screen: a refreshable list with a step and rank header plus tip, sleep and
 * heart-rate cards, kept in line with the band's binding, connection and data sync. onLoadData
 * registers a local broadcast receiver, prepares the presenter, then checkAndSync chooses between
 * connecting the band, syncing it, or downloading data from the server. The presenter answers
 * through the HomeView callbacks; several of them send numbered messages to the base class's
 * handler, and handleMessage closes or relabels the refresh header and redraws from the cached
 * mainData. The application-wide ready flag gates auto-connect, one click timestamp debounces
 * every tap, and showDfuUpdate stores the device that onDownloaded later hands to the update
 * screen.
 */
package com.vallelia.dongha_ls.modules.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DownloadFileInfo;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.util.DeviceConfigUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.event.ActionEvent;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.base.BaseMvpFragment;
import com.vallelia.dongha_ls.customview.xrecyclerview.XRecyclerView;
import com.vallelia.dongha_ls.datas.vo.DongHaMainDataVO;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.BraceletSetActivtiy;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolDfuUpdateActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.dongha_ls.modules.home.adapter.HomeCardAdapter;
import com.vallelia.dongha_ls.modules.home.helper.ScrollAlphaController;
import com.vallelia.dongha_ls.modules.home.presenter.HomePresenter;
import com.vallelia.dongha_ls.modules.home.presenter.HomeView;
import com.vallelia.dongha_ls.modules.home.cardview.DongHaRankHeadView;
import com.vallelia.dongha_ls.modules.home.other.ViewType;
import com.vallelia.dongha_ls.modules.home.other.ConfirmListener;
import com.vallelia.dongha_ls.modules.sport.service.UpLoadSportResultService;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BluetoothUtil;

public class HomeFragment extends BaseMvpFragment<HomePresenter, HomeView> implements HomeView {

    @BindView(R.id.content_dongha)
    XRecyclerView contentRecyclerView;

    @BindView(R.id.id_home_title_view)
    TextView titleView;

    private DongHaRankHeadView rankHeadView;
    private HomeCardAdapter adapter;

    /**
     * Stays 0 until showGoals delivers the goal; it is passed with every step redraw of the
     * header.
     */
    private int goalStep = 0;

    /**
     * Set by showDfuUpdate and read by onDownloaded; while null, the update screen is started
     * without device extras.
     */
    private DeviceDomain deviceDomain;

    /**
     * A new receiver is created each time onLoadData runs; onDestroy unregisters only the last one
     * stored here.
     */
    private UpdateUIBroadcastReceiver receiver;
    /**
     * The listener is handed to ScrollAlphaController when initListeners runs, so it must be set
     * before that; a later call does not reach the controller.
     */
    private ConfirmListener listener;


    public void setCardListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // The title padding is cleared only on API 19 and 20; every other level keeps the padding
        // from the layout.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            titleView.setPadding(0, 0, 0, 0);
        }

        // The header is added before the adapter is set, so it sits above the cards in the same
        // scrolling list.
        rankHeadView = new DongHaRankHeadView(getContext());
        contentRecyclerView.addHeaderView(rankHeadView);
        // Loading more is off, which is why onLoadMore below does nothing.
        contentRecyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);

        contentRecyclerView.setLayoutManager(layoutManager);

        adapter = new HomeCardAdapter(getContext());
        contentRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated2(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState, View view) {
        registerEventBus();
    }

    @Override
    public void onLoadData() {
        registerUpdateReceiver();
        // The presenter is prepared first, so checkAndSync starts from a reset update state.
        presenter.checkLocalPackageExists();
        presenter.resetUpdateState();
        presenter.postRedPointEvent();

        checkAndSync();
    }

    /**
     * 设备是否绑定过，没有绑定过 直接同步服务器数据
     * 手环已连接，直接同步手环数据
     * 否则，连接手环，显示加载中图标
     */
    private void checkAndSync() {
        // With Bluetooth off nothing is started and no refresh header is shown. Otherwise: bound
        // but disconnected starts a connection and shows the connecting text, bound and connected
        // hides the tips and syncs the band, and unbound downloads server data.
        if (BluetoothUtil.isOpenBluethooth()) {
            if (ProtocolUtils.getIsBind()) {
                if (!BLEManager.isConnected()) {
                    connectBand();
                    showSynchStart(true, getString(R.string.contect_ing));
                } else {
                    showSynchLoading();
                    presenter.handleFirmwareInfo("bind device syndata");
                }
            } else {
                presenter.downloadPackage("setCardAndGetData");
            }
        }
    }

    /**
     * Checks run in order and the first failing one acts: no bound device opens device selection,
     * then Bluetooth off asks to turn it on, then a disconnected band starts a connection; an
     * already connected band leads to no action.
     */
    private void startDeviceConnect() {
        if (!ProtocolUtils.getIsBind()) {
            Intent intent = new Intent(getContext(), ChooseDeviceActivity.class);
            intent.putExtra("ACTIVITY_IN_TYPE", 1);
            getContext().startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_keep);
        } else if (!BluetoothUtil.isOpenBluethooth()) {
            BluetoothUtil.openBluetooth();
        } else if (!BLEManager.isConnected()) {
            connectBand();
        }
    }

    private void connectBand() {
        // The ready flag keeps auto-connect and the reconnect timer from being started again while
        // an attempt is running; showConnectResult clears it. The header status and tip type 2 are
        // set on every call either way.
        if (!DongHaLSApplication.getInstance().ready) {
            DongHaLSApplication.getInstance().ready = true;
            BLEManager.autoConnect();
            presenter.startReconnectTimer();
        }
        rankHeadView.setBandStatus(true);
        adapter.updateTipsType(2);
    }

    @Override
    protected void onResume2() {
        super.onResume2();
        // Returning to the screen with no attempt running, or with no bound device, shows the idle
        // tip and the disconnected header.
        if (!DongHaLSApplication.getInstance().ready || !BLEManager.isBind()) {
            refreshDeviceStatus(false);
            rankHeadView.setBandStatus(false);
        }
    }

    /**
     * One timestamp is shared by the header status click and the card clicks, so a tap within 1000
     * ms of any earlier accepted tap is ignored: a status tap at 0 ms blocks a card tap at 600 ms.
     * Math.abs also lets taps through if the clock has moved backwards.
     */
    private long lastClickTime;

    @Override
    public void initListeners() {
        rankHeadView.setListener(new DongHaRankHeadView.OnRankHeadListener() {
            @Override
            public void onDetailClick() {
                Intent intent = new Intent(getActivity(), BaseHomeDetailActivity.class);
                intent.putExtra("VIEWTYPE", ViewType.STEP);
                startActivity(intent);
            }

            @Override
            public void onStatusClick() {
                if (Math.abs(System.currentTimeMillis() - lastClickTime) > 1000L) {
                    lastClickTime = System.currentTimeMillis();
                    if (BLEManager.isConnected()) {
                        startActivity(new Intent(getActivity(), BraceletSetActivtiy.class));
                    } else {
                        startDeviceConnect();
                    }
                }
            }
        });

        contentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // When the presenter reports the download limit, the pull does nothing further.
                if (presenter.checkDownloadLimit()) {
                    return;
                }
                // A connected band is synced directly; otherwise the refresh text is set and
                // server data is downloaded.
                if (BluetoothUtil.isOpenBluethooth() && BLEManager.isConnected()) {
                    presenter.handleFirmwareInfo(getString(R.string.refresh));
                } else {
                    showSynchStart(true, getString(R.string.refresh_ing));
                    presenter.downloadPackage("down refresh");
                }
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The controller is not stored; it takes the list, the title, a 50 dp scroll distance and
        // the card listener when it is built.
        new ScrollAlphaController(contentRecyclerView, titleView,
                getResources().getDimensionPixelOffset(R.dimen.sw_dp_50), listener);

        adapter.setItemClickListener(position -> {
            if (Math.abs(System.currentTimeMillis() - lastClickTime) > 1000L) {
                lastClickTime = System.currentTimeMillis();
                // Position 0 is the tip card and starts the connect flow; 1 opens sleep details
                // and 2 opens heart details on the same detail screen.
                if (position == 0) { // 没有连接
                    startDeviceConnect();
                } else {
                    Intent intent = new Intent(getActivity(), BaseHomeDetailActivity.class);
                    if (position == 1) { // 睡眠详情
                        intent.putExtra("VIEWTYPE", ViewType.SLEEP);
                    } else if (position == 2) { // 心率详情
                        intent.putExtra("VIEWTYPE", ViewType.HEART);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    private void registerUpdateReceiver() {
        receiver = new UpdateUIBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SYN_UPLOAD_SERVER_SUCCESS_ACTION");
        intentFilter.addAction("SYN_STEP_GOAL_ACTION");
        intentFilter.addAction("BIND_SUCCESS_SYN_DATA");
        intentFilter.addAction("SYN_HEARTINTERVAL_ACTION");
        intentFilter.addAction("CHANGE_UNIT_ACTION");
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // app reach the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    private DongHaMainDataVO mainData;

    /**
     * Tip type 0 means no bound device, 1 bound but idle, 2 bound and connecting; with a connected
     * band the tips are removed instead.
     */
    private void refreshDeviceStatus(boolean isConnecting) {
        if (!BLEManager.isConnected()) {
            adapter.addTips();
            if (ProtocolUtils.getIsBind()) {
                if (isConnecting) {
                    adapter.updateTipsType(2);
                } else {
                    adapter.updateTipsType(1);
                }
            } else {
                adapter.updateTipsType(0);
            }
        } else {
            showSynchLoading();
        }
    }

    /**
     * Each part is drawn only when present, so a missing part leaves its card showing what it
     * showed before.
     */
    private void refreshMainData() {
        if (mainData == null) {
            return;
        }
        if (mainData.getSportVo() != null) {
            rankHeadView.updateStepData(mainData.getSportVo(), goalStep);
        }
        if (mainData.getSleepVo() != null) {
            adapter.setSleepData(mainData.getSleepVo());
        }
        if (mainData.getHeartRateVo() != null) {
            adapter.setHeartData(mainData.getHeartRateVo());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes come from the callbacks below: 2 from showSynchSuccess, 5 from showMainData, 6
        // from showSynchProgress, 7 from showSynchFailed and 8 from showError.
        switch (msg.what) {
            case 2:
                showSynchStart(false, getString(R.string.syn_device_success));
                // After a successful band sync the sport upload service is started and the event
                // is posted.
                BusImpl.getInstance().startServiceClass(UpLoadSportResultService.class);
                EventBusHelper.post(new ActionEvent(4117));
                break;
            case 5:
                // The header is closed here only with no band connected.
                if (!BLEManager.isConnected()) { // 没有连接手环
                    showSynchStart(false, "");
                }
                refreshMainData();
                break;
            case 6:
                // getString needs an attached fragment, so a detached fragment drops the progress
                // message.
                if (getActivity() == null || !isAdded()) {
                    break;
                }
                String progress = (String) msg.obj;
                // A blank progress string is shown as 0.
                if (!StringUtils.isNotBlankOrNull(progress)) {
                    progress = "0";
                }
                showSynchStart(true, String.format(getString(R.string.sys_ing), progress));
                break;
            case 7:
                showSynchStart(false, getString(R.string.syn_device_failed));
                break;
            case 8: // 首页数据下载失败，显示已有首页数据
                if (!BLEManager.isConnected()) {
                    showSynchStart(true, getString(R.string.syn_service_failed));
                    // The failure text stays for 500 ms before the header closes; cached data is
                    // still redrawn below.
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            showSynchStart(false, "");
                        }
                    }, 500L);
                }
                refreshMainData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter, the event bus and the local receiver are released together so none of
        // them calls back into a destroyed fragment.
        presenter.release();
        EventBusHelper.unregister(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    public class UpdateUIBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            String action = intent.getAction();
            if (action.equals("SYN_UPLOAD_SERVER_SUCCESS_ACTION")) {
                // Once the upload to the server succeeds, the home data is downloaded again.
                presenter.downloadPackage("upload server success");
            } else if (action.equals("SYN_STEP_GOAL_ACTION")) {
                Logger.logInfo("mainData--->更新目标，刷新首页");
                presenter.resetUpdateState();
            } else if (action.equals("BIND_SUCCESS_SYN_DATA")) {
                Logger.logInfo("mainData--->绑定成功，同步数据");
                presenter.handleFirmwareInfo("bind device success");
            } else if (action.equals("SYN_HEARTINTERVAL_ACTION")) {
                Logger.logInfo("mainData--->更新了心率区间，刷新心率曲线图");
                // The heart card is redrawn from cached data; nothing happens when no heart data
                // has arrived.
                if (mainData != null && mainData.getHeartRateVo() != null) {
                    adapter.setHeartData(mainData.getHeartRateVo());
                }
            } else if (action.equals("CHANGE_UNIT_ACTION")) {
                Logger.logInfo("mainData--->切换公英制");
                if (mainData != null && mainData.getSportVo() != null) {
                    rankHeadView.updateDistance(mainData.getSportVo());
                } else {
                    // Null is passed when no sport data is cached.
                    rankHeadView.updateDistance(null);
                }
            }
        }
    }

    @Override
    public void showSynchLoading() {
        adapter.dismissTips();
    }

    @Override
    public void showSynchStart(boolean show, String str) {
        if (show) {
            // 2: 正在刷新
            if (contentRecyclerView.getRefreshStatus() != 2) {
                contentRecyclerView.refresh();
            }
            contentRecyclerView.getRefreshHeader().setRefreshText(str);
        } else {
            contentRecyclerView.refreshComplete();
        }
    }

    @Override
    public void showReconnectState(final boolean isForcePair) {
        // The UI work is posted to run after the event is sent; it resets the device view, asks
        // the presenter to handle firmware info, and shows the success toast only for a forced
        // pair.
        EventBusHelper.post(new ActionEvent(4098));
        postRunnable(new Runnable() {
            @Override
            public void run() {
                refreshDeviceStatus(false);
                rankHeadView.setBandStatus(false);
                presenter.handleFirmwareInfo("device connect_success");
                if (isForcePair) {
                    showConnectResult(true);
                }
            }
        }, -1L);
    }

    @Override
    public void showConnectSuccess() {
        DeviceConfigUtil.setSDKDeviceConfig();
    }

    @Override
    public void showConnecting() {
        refreshDeviceStatus(true);
    }

    @Override
    public void showConnectFailed(final boolean isConnecting) {
        EventBusHelper.post(new ActionEvent(4099));
        postRunnable(new Runnable() {
            @Override
            public void run() {
                presenter.downloadPackage("bleConnectFailed");
                refreshDeviceStatus(false);
                rankHeadView.setBandStatus(false);
                if (isConnecting && BLEManager.isBind()) {
                    showConnectResult(false);
                }
            }
        }, -1L);
    }

    @Override
    public void showConnectBreak(boolean isConnecting) {
        EventBusHelper.post(new ActionEvent(4099));
        refreshDeviceStatus(false);
        rankHeadView.setBandStatus(false);
        if (isConnecting) {
            showConnectResult(false);
        }
    }

    /**
     * Clearing ready lets the next connectBand start auto-connect again; the toast appears only
     * while this activity is on top of the stack.
     */
    private void showConnectResult(boolean result) {
        DongHaLSApplication.getInstance().ready = false;
        if (ActivityStackHelper.isActivityOnTop(getActivity(), getActivity().getClass())) {
            if (result) {
                DialogHelper.showToast(getActivity(), R.string.device_connected,
                        R.mipmap.ic_con_succeed);
            } else {
                DialogHelper.showToast(getActivity(), R.string.device_connect_fail,
                        R.mipmap.ic_con_failed);
            }
        }
    }

    @Override
    public void showDfuUpdate(BLEDevice device) {
        // The numeric device id is turned into a string for the stored device domain.
        deviceDomain = presenter.createDeviceDomain(String.valueOf(device.mDeviceId),
                device.mDeviceAddress, device.mDeviceName);
    }

    @Override
    public void showMainData(DongHaMainDataVO mainData) {
        // mainData is cached only when a handler exists, and then message 5 redraws it.
        if (handler != null) {
            this.mainData = mainData;
            handler.sendEmptyMessage(5);
        }
        Logger.logInfo("mainData--->下载动哈首页数据成功........");
    }

    @Override
    public void showError(AGException agException) {
        if (handler != null) {
            handler.sendEmptyMessage(8);
        }
        Logger.logInfo("mainData--->下载动哈首页数据失败："
                + (agException != null ? agException.toString() : "errorMsg is null"));

    }

    @Override
    public void showSynchProgress(int progress) {
        Message msg = Message.obtain();
        msg.what = 6;
        // The percentage travels as a string, which handleMessage puts into the syncing text.
        msg.obj = progress + "";
        handler.sendMessage(msg);
    }

    @Override
    public void showSynchSuccess() {
        Logger.logInfo("mainData--->同步动哈首页手环数据成功---------");
        // A stored flag marks that a band sync has succeeded.
        SpUtils.putValue("sync_devices_suceess", true);  // 同步成功
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showSynchFailed() {
        handler.sendEmptyMessage(7);
        Logger.logInfo("mainData--->同步动哈首页手环数据失败---------");
    }

    @Override
    public void showGoals(GoalDomain goalDomain) {
        // The new goal redraws the header at once when sport data is cached; otherwise it waits
        // for the next redraw.
        goalStep = goalDomain.getGoalStep();
        if (mainData != null && mainData.getSportVo() != null) {
            rankHeadView.updateStepData(mainData.getSportVo(), goalStep);
        }
    }

    @Override
    public void showReconnectTimeout() {
        // On timeout the current link decides: connected is treated as a forced pair with a
        // success toast, otherwise as a failed attempt that may toast.
        if (BLEManager.isConnected()) {
            showReconnectState(true);
        } else {
            showConnectFailed(true);
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).refreshSportPage();
        }
    }

    public void onConnectStopped() {
        // Passing false suppresses the failure toast for a stopped connection.
        showConnectFailed(false);
    }

    @Override
    public void onDownloaded(DownloadFileInfo fileInfo) {
        // The update screen opens only while the app is in the foreground; a download finishing in
        // the background opens nothing.
        if (ActivityStackHelper.isAppOnForeground(getContext())) {
            Intent intent = new Intent(getActivity(), CoolDfuUpdateActivity.class);
            if (deviceDomain != null) {
                Bundle bundle = new Bundle();
                // The array order is id, MAC address, name.
                bundle.putStringArray("deviceInfos",
                        new String[]{String.valueOf(deviceDomain.getDeviceId()),
                                deviceDomain.getMacAddress(), deviceDomain.getName()});
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onError2(AGException e) {
        // A DFU error only shows a toast.
        showToast(getString(R.string.can_not_update_dfu));
    }

}
