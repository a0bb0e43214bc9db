/*
 * Callbacks that the home screen implements so HomePresenter can push goals, home data, sync
 * progress and results, connection and reconnect states, and the firmware-update prompt. The
 * boolean passed to the failure, break and reconnect-state methods is the presenter's
 * reconnectPending flag. Methods inherited from DownloadCallback receive the update download
 * results that HomePresenter forwards.
 */
package com.vallelia.dongha_ls.modules.home.presenter;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.GoalDomain;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.dongha_ls.datas.vo.DongHaMainDataVO;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DownloadCallback;

public interface HomeView extends DownloadCallback {
    /**
     * 展示目标
     */
    void showGoals(GoalDomain histories);

    /**
     * 展示升级界面
     */
    void showDfuUpdate(BLEDevice bleDevice);

    /***
     * 展示首页数据
     */
    void showMainData(DongHaMainDataVO response);


    /***
     * 展示重连状态
     */
    void showReconnectState(boolean b);

    /**
     * 正在同步
     */
    void showSynchStart(boolean show, String msg);

    /**
     * 显示错误消息
     */
    void showError(AGException error);

    /**
     * 显示连接失败
     */
    void showConnectFailed(boolean b);

    /***
     * 显示断开连接
     */
    void showConnectBreak(boolean b);

    /**
     * 展示同步数据进度
     */
    void showSynchProgress(int progress);

    /***
     * 展示同步加载中
     */
    void showSynchLoading();


    /**
     * Called after a sync tagged "device connect_success" ends, whether it succeeded or failed.
     */
    void showConnectSuccess();


    /**
     * Called from the connection listener when the device reports it is connecting.
     */
    void showConnecting();

    /**
     * 展示同步成功
     */
    void showSynchSuccess();

    /**
     * 同步失败
     */
    void showSynchFailed();

    /**
     * 重连超时
     */
    void showReconnectTimeout();
}
