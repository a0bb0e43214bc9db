/*
 * Callbacks that SportPresenter2 drives: connection outcomes with the reconnect flag, the
 * reconnect timeout, device info, sport items, status text, and the matching errors. The presenter
 * calls each one only while the view is attached.
 */
package com.vallelia.dongha_ls.modules.sport.presenter;

import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.dongha_ls.modules.sport.entity.SportItemEntity;

import java.util.List;

public interface SportDataView {

    /**
     * The flag is true when this event ended a reconnect attempt opened by startReconnect.
     */
    void showConnectSuccess(boolean reconnecting);

    void showConnectFailed(boolean reconnecting);

    void showConnectBreak(boolean reconnecting);

    void showReconnectTimeout();

    void showDeviceInfo(BasicInfo info);

    void showConnecting();

    void showDeviceInfoError(AGException exception);

    /**
     * Receives the list exactly as the local item model returned it.
     */
    void showSportItems(List<SportItemEntity> items);

    void showSportItemError(AGException exception);

    void showStatusText(String text);
}
