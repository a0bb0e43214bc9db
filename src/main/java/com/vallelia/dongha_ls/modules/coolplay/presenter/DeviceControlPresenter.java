/*
 * Drives the device settings screen. It listens for band control events, resets stored device
 * configuration, pushes notice and music settings to the band, reads device info, restarts the
 * band and unbinds it. Control events arrive through deviceCallback, which BLEManager holds
 * between registerCallback and unregisterCallback, so the two calls should be paired with the
 * view's lifecycle. syncNotice and syncMusic run as a chain, and unbindDevice rewrites the local
 * config before asking the bind manager to unbind. Results reach the view only while it is
 * attached.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.dongha_ls.modules.coolplay.entity.MusicPlayData;
import com.vallelia.dongha_ls.modules.coolplay.music.MusicPlayerUtils;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.SpUtils;

import java.util.List;

public class DeviceControlPresenter extends FunctionListPresenter<DfuView> {
    /**
     * Only OPEN_CAMERA is acted on, and it reaches the view as onPrepared; find-phone, SOS and
     * anti-lost events are received and ignored.
     */
    DeviceControlAppCallBack.ICallBack deviceCallback = new DeviceControlAppCallBack.ICallBack() {

        @Override
        public void onControlEvent(final DeviceControlAppCallBack.DeviceControlEventType type) {
            if (type == DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA) {
                if (isViewAttached()) {
                    getView().onPrepared();
                }
            }
        }

        @Override
        public void onFindPhone(boolean isSwitchOn, long timeStamp) {

        }

        @Override
        public void onOneKeySOS(boolean isSwitchOn, long timeStamp) {

        }

        @Override
        public void onAntiLostNotice(boolean isSwitchOn, long timeStamp) {
        }
    };

    public void registerCallback() {
        BLEManager.registerDeviceControlAppCallBack(deviceCallback);
    }

    public void resetDeviceConfig() {
        // Takes the stored config, sets the watch dial field to 1, sets upload to 0 and stamps the
        // current time, then writes the record back with insertOrReplace, so it replaces the
        // stored record.
        DeviceConfigDomain doman = getDeviceManager().getDeviceConfigDoman();
        doman.setWatchDial(1);
        doman.setUpload(0);
        String dateString = DateUtils.currentDateTimeNow();
        doman.setUpdateTime(dateString);
        getDeviceManager().insertOrReplace(doman);
    }

    public void resetSportMode() {
        DeviceConfigDomain doman = getDeviceManager().getDeviceConfigDoman();
        // Stores the default sport type selection as JSON text in the same config record, with the
        // same upload and timestamp updates as resetDeviceConfig.
        doman.setSportModeSelectBool(JsonUtils.toJson2(DeviceConfigDomainFactory.getDefaultSportTypeSelect()));
        doman.setUpload(0);
        String dateString = DateUtils.currentDateTimeNow();
        doman.setUpdateTime(dateString);
        getDeviceManager().insertOrReplace(doman);
    }

    public void syncNotice() {
        NoticeDomain type = getNoticeDomain2();
        // syncMusic runs after the notice write whether it succeeds or fails, so a notice error
        // does not stop the music setting from being sent.
        getDeviceManager().setNoticeDomain(type, new BaseCallback() {
            @Override
            public void success(Object o) {
                syncMusic();
            }

            @Override
            public void error(AGException e) {
                syncMusic();
            }
        });
    }

    public void syncMusic() {
        // The stored on/off value is sent to the band unchanged, bringing the band in line with
        // the app's setting.
        boolean boo = getDeviceManager().getMusicOnoff();
        getDeviceManager().setMusicOnoff(boo, new BaseCallback() {
            @Override
            public void success(Object o) {
                // Default to the first available player when none is stored yet
                String musicPackageName = (String) SpUtils.getValue("MUSIC_PACKAGE_NAME_KEY", "");
                // Both null and an empty value count as no stored player.
                if (musicPackageName == null || musicPackageName.isEmpty()) {
                    List<MusicPlayData> list = MusicPlayerUtils.getMusicPlayers();
                    // If no player apps are found, nothing is stored and the same check runs again
                    // on the next successful sync.
                    if (list != null && list.size() > 0) {
                        SpUtils.putValue("MUSIC_PACKAGE_NAME_KEY", list.get(0).getPackageName());
                    }
                }
            }

            @Override
            public void error(AGException e) {

            }
        });
    }


    /**
     * Any success result that is not BasicInfo (the stored battery of a band that is not
     * connected), and any error, end in onDfuModeEntered, which shows the stored device info, so
     * the view leaves its waiting state either way.
     */
    public void loadDeviceInfo() {
        getDeviceManager().getDeviceInfo(new BaseCallback() {
            @Override
            public void success(Object o) {
                if (o instanceof BasicInfo) {
                    BasicInfo info = (BasicInfo) o;
                    if (isViewAttached()) {
                        getView().onInfoLoaded(info);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().onDfuModeEntered();
                    }
                }
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onDfuModeEntered();
                }
            }
        });
    }

    public void restartDevice() {
        // The view gets onProgressDone once the restart call succeeds and onError with the
        // exception otherwise.
        getDeviceManager().reStartDevice(new BaseCallback() {
            @Override
            public void success(Object o) {
                if (isViewAttached()) {
                    getView().onProgressDone();
                }
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }
        });
    }

    public void unbindDevice() {
        // Both resets are written before the unbind request, so the local config is back to
        // defaults even when unbinding fails and the view gets onCancelled.
        resetDeviceConfig();
        resetSportMode();
        getBindManager().unBind(new BaseCallback() {
            @Override
            public void success(Object o) {
                if (isViewAttached()) {
                    getView().onFinished();
                }
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onCancelled();
                }
            }
        }, getCurrentDevice());
    }

    public void unregisterCallback() {
        if (deviceCallback != null) {
            BLEManager.unregisterDeviceControlAppCallBack(deviceCallback);
        }
    }
}
