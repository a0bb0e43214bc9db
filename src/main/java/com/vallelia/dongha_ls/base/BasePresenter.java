package com.vallelia.dongha_ls.base;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.presenter.SynDataPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.modules.me.history.SportHistoryPresenter;
import com.vallelia.dongha_ls.presentercards.DongHaMainPresenterCard;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;
import com.vallelia.dongha_ls.presentercards.SportPresenter;

/**
 * Base of the screen presenters: gives them the framework cards (registered with the Bus from
 * config.json, so every presenter shares the same card) under the names the presenters use.
 */
public class BasePresenter<V> extends Presenter<V> {

    /**
     * Band settings card, read through these fields by the settings presenters.
     */
    protected DeviceConfigPresenterCard deviceConfig = card(DeviceConfigPresenterCard.class);
    protected DeviceConfigPresenterCard deviceManager = deviceConfig;

    @SuppressWarnings("unchecked")
    private static <T> T card(Class<T> type) {
        return (T) BusImpl.getInstance().createPresenter(type.getName());
    }

    // Band settings and device information.

    public DeviceConfigPresenterCard getDeviceConfigPresenter() {
        return card(DeviceConfigPresenterCard.class);
    }

    public DeviceConfigPresenterCard getDeviceManager() {
        return getDeviceConfigPresenter();
    }

    public DeviceConfigPresenterCard getDeviceSettings() {
        return getDeviceConfigPresenter();
    }

    public DeviceConfigPresenterCard getSettingsManager() {
        return getDeviceConfigPresenter();
    }

    public DeviceConfigPresenterCard getDeviceModel() {
        return getDeviceConfigPresenter();
    }

    public DeviceConfigPresenterCard getDevicePresenter() {
        return getDeviceConfigPresenter();
    }

    // Binding, sync and goals.

    public DeviceBindPresenterCard getBindManager() {
        return card(DeviceBindPresenterCard.class);
    }

    /**
     * True while the band is connected: it is then unbound normally, otherwise by force.
     */
    public boolean getCurrentDevice() {
        return BLEManager.isConnected();
    }

    // Band connection, under the names the presenters use. All are silent checks.

    public boolean isConnected() {
        return BLEManager.isConnected();
    }

    public boolean isDeviceConnected() {
        return isConnected();
    }

    public boolean isBleConnected() {
        return isConnected();
    }

    public boolean checkDeviceConnected() {
        return isConnected();
    }

    public boolean isDeviceReady() {
        return isConnected();
    }

    /**
     * Settings can be sent to the band only while it is connected.
     */
    public boolean canSync() {
        return isConnected();
    }

    public boolean canSaveUnits() {
        return isConnected();
    }

    public DeviceSynchPresenterCard getSynchPresenter() {
        return card(DeviceSynchPresenterCard.class);
    }

    public SynDataPresenterCard getGoalModel() {
        return card(SynDataPresenterCard.class);
    }

    public SynDataPresenterCard getGoalRepository() {
        return getGoalModel();
    }

    // User.

    public UserPresenterCard getUserPresenter() {
        return card(UserPresenterCard.class);
    }

    public UserPresenterCard getUserManager() {
        return getUserPresenter();
    }

    public UserPresenterCard getDataManager() {
        return getUserPresenter();
    }

    // Home data and sport.

    public DongHaMainPresenterCard getModule() {
        return card(DongHaMainPresenterCard.class);
    }

    public SportPresenter getSportItemModel() {
        return card(SportPresenter.class);
    }

    /**
     * The running workout.
     */
    public SportDetailPresenterCard getSportManager() {
        return card(SportDetailPresenterCard.class);
    }

    /**
     * Saved workouts (local and server).
     */
    public SportHistoryPresenter getSportModel() {
        return card(SportHistoryPresenter.class);
    }
}
