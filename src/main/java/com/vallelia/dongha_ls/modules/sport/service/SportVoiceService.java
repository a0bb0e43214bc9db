/*
 * Plays voice announcements during a sport session. Command events pause, resume or start the
 * voice, and timer events trigger a spoken report of distance, time, pace, heart rate and speed.
 * onCreate reads the shared presenter card and sport type and prepares the broadcaster, and both
 * handlers rely on that state. A stored voice switch and the sport type decide whether commands
 * are voiced.
 */
package com.vallelia.dongha_ls.modules.sport.service;

import android.content.Intent;
import android.os.IBinder;

import com.garmevio.odmframework.BusImpl;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.base.BaseService;
import com.vallelia.dongha_ls.modules.sport.entity.CmdEvent;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.entity.TimeEvents;
import com.vallelia.dongha_ls.modules.sport.other.SportVoiceBroadcaster;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportVoiceService extends BaseService {
    private SportDetailPresenterCard presenterCard;
    private SportType sportType;
    private SportVoiceBroadcaster voicePlayer;

    @Override public void onCreate() {
        super.onCreate();
        EventBusHelper.register(this);
        if (presenterCard == null) {
            presenterCard = (SportDetailPresenterCard) BusImpl.getInstance()
                    .createPresenter(SportDetailPresenterCard.class.getName());
        }
        if (sportType == null) {
            // Unlike SportNotifyService there is no RUN fallback, so the stored value is used as
            // it is.
            sportType = (SportType) presenterCard.get("SPORT_TYPE");
        }
        voicePlayer = SportVoiceBroadcaster.getInstance(this, sportType);
        // reset runs on every service creation, before any event reaches the handlers.
        voicePlayer.reset();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Priority 99 puts this handler ahead of SportNotifyService's priority-96 subscriber for the
     * same event.
     */
    @Subscribe(priority = 99) public void getCmdEventBus(CmdEvent event) {
        switch (event.getCode()) {
            case 4104:
            case 4105:
                Logger.debug("sportMove--> priority = 99,SportVoiceService 的 getCmdEventBus："
                        + event.getCmd() + " byCode:" + event.getCode());
                // When nothing is stored, the switch defaults to on.
                boolean sportVoiceOpen =
                        (Boolean) SpUtils.getValue("SPORT_VOICE_SWITCH", Boolean.valueOf(true));
                if (!sportVoiceOpen) {
                    return;
                }

                // Commands are voiced only for distance sports and the running machine; every
                // other type returns here.
                if (!sportType.isDistance()
                        && sportType != SportType.RUNNINGMACHINE) { // 非轨迹运动无视运动指令
                    return;
                }
                // Command 5 is only logged, and any value other than 1, 2, 4 or 5 does nothing.
                switch (event.getCmd()) {
                    case 1:
                        Logger.debug("sportMove-->运动暂停-语音播报");
                        voicePlayer.pauseVoice();
                        break;
                    case 2:
                        Logger.debug("sportMove-->运动继续-语音播报");
                        voicePlayer.resumeVoice();
                        break;
                    case 5:
                        Logger.debug("sportMove-->运动重启-语音播报");
                        break;
                    case 4:
                        Logger.debug("sportMove-->运动开始-语音播报");
                        voicePlayer.playStartVoice();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void getTimeEventBus(TimeEvents event) {
        switch (event.getCode()) {
            case 4103:
                // A missing distance counts as 0 and a decimal one is cut to whole meters.
                // formatDistanceKm's result must parse as a double.
                int distance = (int) NumberUtils.parseFloatOrZero(
                        presenterCard.getSportDetail().getDetailDomain().getDistance());
                // The whole-meter distance goes through formatDistanceKm and is parsed back into a
                // double before being passed to the broadcaster.
                voicePlayer.playDistanceReport(
                        Double.parseDouble(TimeFormatUtils.formatDistanceKm(distance)),
                        TimeFormatUtils.formatElapsedTime(presenterCard.getCountTime()),
                        presenterCard.getSportDetail().getDetailDomain().getRunningPaceAvg(),
                        presenterCard.getSportDetail().getDetailDomain().getCurrentHeartRate(),
                        TimeFormatUtils.formatSpeedString(
                                presenterCard.getSportDetail().getDetailDomain().getSpeedAvg()));
                break;
            default:
                break;
        }
    }

    /**
     * The service unregisters before releasing, so no handler can reach the broadcaster once it
     * has been released.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
