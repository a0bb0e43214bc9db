/*
 * Presenter for the sport home screen: it tracks band connection, loads device info and the list
 * of sport types, and writes voice and sport choices to the device and the sport manager.
 * Connection events arrive through connectListener once registerConnectListener is called, and
 * stop after unregisterConnectListener. startReconnect arms a 30 second timeout. Any success,
 * failure or break event reports to the view with the current reconnecting flag and then cancels
 * the timeout; otherwise timeoutTask tells the view the reconnect timed out.
 */
package com.vallelia.dongha_ls.modules.sport.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ConnectCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.model.SportSetting;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.dongha_ls.modules.sport.entity.SportItemEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BluetoothUtil;

import java.util.List;

/**
 * 运动接口
 */
public class SportPresenter2 extends BasePresenter<SportDataView> {

    /**
     * True from startReconnect until a connection event or the timeout clears it, and passed to
     * the view alongside each connection result.
     */
    public boolean reconnecting;

    /**
     * Main-looper handler, so timeoutTask runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    ConnectCallback connectListener = new ConnectCallback() {
        @Override
        public void onConnectStart() {
            Logger.logInfo("mainData--->自动重连开始...");
        }

        @Override
        public void onConnecting() {
            super.onConnecting();
            if (isViewAttached()) {
                getView().showConnecting();
            }
        }

        @Override
        public void onConnectSuccess() {
            // The view is told only when a device is bound, but the reconnect timer is stopped
            // either way; the flag is passed before stopReconnect clears it.
            if (ProtocolUtils.getIsBind()) {
                if (isViewAttached()) {
                    getView().showConnectSuccess(reconnecting);
                }
            }
            stopReconnect();
        }

        @Override
        public void onConnectFailed() {
            if (ProtocolUtils.getIsBind()) {
                if (isViewAttached()) {
                    getView().showConnectFailed(reconnecting);
                }
            }
            stopReconnect();
        }

        @Override
        public void onConnectBreak() {
            if (ProtocolUtils.getIsBind()) {
                if (isViewAttached()) {
                    getView().showConnectBreak(reconnecting);
                }
            }
            stopReconnect();
        }

        @Override
        public void onInDfuMode(BLEDevice device) {

        }

        @Override
        public void onInitCompleted() {

        }
    };

    public void registerConnectListener() {
        BLEManager.registerConnectCallBack(connectListener);
    }

    /**
     * 同步语音设置
     */
    public void syncVoiceSettings() {
        SportSetting sportSetting = new SportSetting();
        // 语音设置的性别
        int sex = (int) SpUtils.getValue("SPORT_VOICE_SEX", 0);
        sportSetting.setUnit(sex);

        boolean openCast = (boolean) SpUtils.getValue("SPORT_VOICE_SWITCH", true);
        sportSetting.setOnOff(openCast);

        int broadType = (int) SpUtils.getValue("SPORT_VOICE_TYPE", 0);
        sportSetting.setPace(broadType);

        int voiceType = (int) SpUtils.getValue("SPORT_VOICE_TYPE_VALUE", 1);
        sportSetting.setDurationMode(voiceType);
        getDeviceModel().setSportVoiceSet(sportSetting);
    }

    public void loadDeviceInfo() {
        getDeviceModel().getDeviceInfo(new BaseCallback() {
            @Override
            public void success(Object o) {
                // Any success result that is not a BasicInfo is reported as an error with code -1.
                if (o instanceof BasicInfo) {
                    if (isViewAttached()) {
                        getView().showDeviceInfo((BasicInfo) o);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showDeviceInfoError(new AGException(-1));
                    }
                }
            }

            @Override
            public void error(AGException exception) {
                if (isViewAttached()) {
                    getView().showDeviceInfoError(exception);
                }
            }
        });
    }

    public void loadSportItems() {
        getSportItemModel().getSportItemDataFromLocal(new BaseCallback() {
            @Override
            public void success(Object o) {
                // Unchecked cast; the list reaches the view as the model returned it.
                onSportItemsLoaded((List<SportItemEntity>) o);
            }

            public void onSportItemsLoaded(List<SportItemEntity> list) {
                if (isViewAttached()) {
                    getView().showSportItems(list);
                }
            }

            @Override
            public void error(AGException exception) {
                if (isViewAttached()) {
                    getView().showSportItemError(exception);
                }
            }

        });
    }

    public void unregisterConnectListener() {
        BLEManager.unregisterConnectCallBack(connectListener);
    }

    public void showConnectStatus() {
        String statusText = "";
        // Three outcomes: not bound gives no_bind; bound but with Bluetooth off or not connected
        // gives no_connect; otherwise connected.
        if (ProtocolUtils.getIsBind()) {
            statusText = !BluetoothUtil.isOpenBluethooth()
                    || !BLEManager.isConnected() ? getResString(R.string.no_connect) : getResString(R.string.connected);
        } else {
            statusText = getResString(R.string.no_bind);
        }
        if (isViewAttached()) {
            getView().showStatusText(statusText);
        }
    }

    private String getResString(int id) {
        return DongHaLSApplication.getInstance().getString(id);
    }

    public void startReconnect() {
        // A second call while a reconnect is pending does nothing, so the 30000 ms timeout is not
        // restarted.
        if (!reconnecting) {
            reconnecting = true;
            handler.postDelayed(timeoutTask, 1000 * 30);
        }
    }

    private void stopReconnect() {
        reconnecting = false;
        // Removing the pending task keeps a late timeout from reporting after a connection result
        // has arrived.
        handler.removeCallbacks(timeoutTask);
    }

    private Runnable timeoutTask = () -> {
        if (isViewAttached()) {
            getView().showReconnectTimeout();
        }
        // Clears the flag after notifying, so the view sees the timeout while reconnecting is
        // still true.
        reconnecting = false;
    };

    /**
     * Whether the band supports the chosen sport mode.
     */
    public boolean isSportSupported(Context context) {
        return getSportItemModel().isMoreSportDevice(context);
    }

    /**
     * Keeps the chosen sport for the live screen and its services (read under SPORT_TYPE).
     */
    public void setSportType(SportType sportType) {
        getSportManager().set(SportDetailPresenterCard.SPORT_TYPE, sportType);
    }

    /**
     * Makes sure the workout record exists before the live screen opens.
     */
    public void prepareSportData() {
        // The returned detail is discarded; the call is made only for its effect on the sport
        // manager.
        getSportManager().getSportDetail();
    }
}
