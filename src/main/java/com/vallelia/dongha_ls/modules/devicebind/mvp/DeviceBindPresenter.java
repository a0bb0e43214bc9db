/*
 * Mediates device binding between a screen that implements DeviceBindView and a
 * DeviceBindPresenterCard obtained from the BusImpl registry. Connection, verification code, bind
 * and unbind requests go to that card. Its results come back through callbacks that reach the view
 * only while it is still attached. Connection and bind state queries go straight to BLEManager and
 * ProtocolUtils and do not need the card. Every card call is guarded because the card can be null,
 * and release must be called when the screen is destroyed.
 */
package com.vallelia.dongha_ls.modules.devicebind.mvp;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.base.Presenter;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

/**
 * @Description 描述： 设备绑定MVP 层
 */

public class DeviceBindPresenter extends Presenter<DeviceBindView> {
    /**
     * Null when the registry returns nothing. In that case each card-backed method does nothing,
     * except connect, which reports a failure.
     */
    public DeviceBindPresenterCard bindCard;

    public DeviceBindPresenter() {
        bindCard = (DeviceBindPresenterCard) BusImpl.getInstance().createPresenter(DeviceBindPresenterCard.class.getName());
        // Registered once for the presenter's lifetime. Results of sendBindAndAuthCode and
        // sendBindCommand arrive only through this callback.
        registerBindCallback();
    }

    private void registerBindCallback() {
        if (bindCard == null) {
            return;
        }
        bindCard.setiBindCallBack(new DeviceBindPresenterCard.IBindCallBack() {
            @Override
            public void bindSuccess() {
                if (!isViewAttached()) { // Vu层已经被销毁，则直接返回
                    return;
                }
                getView().onBindSuccess();
            }

            @Override
            public void bindFaild() {
                if (!isViewAttached()) {
                    return;
                }
                getView().onBindFailed();
            }
        });
    }

    /**
     * 连接蓝牙
     */
    public void connect(String deviceAddress) {
        // An empty or null address fails at once through onConnectFailed, the same path as a real
        // connection failure, so the view handles a single outcome.
        if (TextUtils.isEmpty(deviceAddress)) {
            if (isViewAttached()) {
                getView().onConnectFailed();
            }
            return;
        }
        if (bindCard == null) {
            if (isViewAttached()) {
                getView().onConnectFailed();
            }
            return;
        }
        // Passes the single connectCallback field, so removeConnectCallback can later remove the
        // same instance. The field initializer runs before the constructor body, so the field is
        // already set here.
        bindCard.connect(deviceAddress, true, connectCallback);
    }

    /**
     * 判断设备是否连接
     */
    public boolean isDeviceConnected() {
        return BLEManager.isConnected();
    }

    /**
     * 判断设备是否已绑定
     */
    public boolean isBound() {
        return ProtocolUtils.getIsBind();
    }

    /**
     * 断开手环连接
     */
    public void disconnect() {
        Logger.debug(" debug_log 断开连接。。。");
        BLEManager.disConnect();
    }

    public void unbind() {
        if (bindCard != null) {
            bindCard.unBind(new BaseCallback() {
                @Override
                public void success(Object obj) {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().onUnbindSuccess();
                }

                @Override
                public void error(AGException error) {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().onUnbindFailed();
                }
            }, true);
        }
    }

    /**
     * 发送获取验证码的指令
     */
    public void getAuthCode() {
        if (bindCard != null) {
            bindCard.getAuthCode(new BaseCallback() {

                @Override
                public void success(Object obj) {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().onAuthCodeSuccess();
                }

                @Override
                public void error(AGException error) {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Gives the view a fixed "error" text when the card reports no exception
                    // object.
                    getView().onAuthCodeFailed(error == null ? "error" : error.getMessage());
                }
            });
        }
    }

    /**
     * The outcome is reported later through bindSuccess or bindFaild, not by the return of this
     * call.
     */
    public void sendBindAndAuthCode(int[] auth_code) {
        if (bindCard != null) {
            bindCard.sendBindAndAuthCode(auth_code);
        }
    }

    /**
     * 发送绑定命令
     */
    public void sendBindCommand() {
        if (bindCard != null) {
            bindCard.sendBindCmd();
        }
    }

    /**
     * 释放回调和资源
     */
    public void release() {
        // Removes the bind callbacks and destroys the card, then detaches the connection callback.
        // Nothing happens when no card was created.
        if (bindCard != null) {
            bindCard.removeCallBack();
            bindCard.destroy();
            removeConnectCallback();
        }
    }

    /**
     * 移除连接回调
     */
    public void removeConnectCallback() {
        if (bindCard != null) {
            bindCard.removeConnCallback(connectCallback);
        }
    }

    /**
     * One instance shared by every connect call; it forwards outcomes only while the view is
     * attached.
     */
    private DeviceBindPresenterCard.IConnctCallBack connectCallback = new DeviceBindPresenterCard.IConnctCallBack() {
        @Override
        public void connectSuccess() {
            if (!isViewAttached()) {
                return;
            }
            getView().onConnectSuccess();
        }

        @Override
        public void connectFaild() {
            if (!isViewAttached()) {
                return;
            }
            getView().onConnectFailed();
        }
    };
}
