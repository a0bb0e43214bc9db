/*
 * Drives one workout session with the band over BLE. startRun fills the start and in-progress
 * packets from the current local time and target, registers changCallBack and sends the start
 * command. Band replies and band-initiated notices arrive on changCallBack, which sets sportState,
 * cancels or restarts a one-second Timer, notifies the screen callbacks and passes live readings
 * to the data listeners. Pause, resume and end commands reuse the start packet's
 * day/hour/minute/second as the session key, so startRun must run before them. detorySport
 * unregisters the callback and stops the timer.
 */
package com.vallelia.dongha_ls.presentercards;

import android.os.Build;
import android.text.format.Time;

import com.garmevio.odmframework.callback.ConnectCallback;
import com.garmevio.odmframework.callback.ExchangeDataCallback;
import com.garmevio.odmframework.presenter.BaseDevicePresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;
import com.vallelia.dongha_ls.modules.sport.callback.ISportStartCallBack;
import com.vallelia.dongha_ls.modules.sport.entity.BandDataEntity;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe: 手环内部数据交流，包括运动开始，暂停，结束
 */

public class SportBandPresenter extends BaseDevicePresenterCard {
    /**
     * Created lazily by setOnSportDataExchangeCallBack, so it stays null until the first listener
     * is added; the live-data handler checks for that.
     */
    private List<OnSportDataExchangeCallBack> sportDataExchangeCallBackS;
    /**
     * 运动对象
     */
    private ISportStartCallBack iSportStart;

    /**
     * The boolean is true when the band started the change, and false when the app's own stop,
     * pause or resume command got a nonzero error reply.
     */
    public interface ISportRunCallBack {
        void sportStop(boolean isDevice);

        void sportPause(boolean isDevice);

        void sportResume(boolean isDevice);

        /**
         * Called on the Timer thread on every second tick while running, so about once every two
         * seconds.
         */
        void sportRunning();
    }

    /**
     * 运动手环交流的对象
     */
    private ISportRunCallBack sportRunCallBack;

    /**
     * Fired by disConnRun once the connection has stayed broken for TIME_OUT_CONNECT.
     */
    public interface ISportConnectCallBack {
        void connecetTimeOut();
    }

    /**
     * 运动手环交流的对象
     */
    private ISportConnectCallBack connectCallBack;

    /**
     * Replaced only by startRun; every live-data reply overwrites its fields, so listeners receive
     * the same instance each time.
     */
    private BandDataEntity dataEntity;
    //开始运动数据
    private AppExchangeDataStartPara switchDataAppStart = new AppExchangeDataStartPara();
    //运动中发送给手环的数据
    private AppExchangeDataIngPara switchDataAppIng = new AppExchangeDataIngPara();
    /**
     * Start time in milliseconds, built from the local wall-clock fields, copied into the entity
     * on every live-data reply.
     */
    private long startTimeMillis;
    private Timer updateTimer;
    private long lastCurrentTimeMillis;
    /**
     * Counts timer ticks and is never reset, so its parity carries over when the timer is
     * restarted.
     */
    private int changeIndex;
    private int type;
    private final int SPORT_STATE_RUNNING = 1;
    private final int SPORT_STATE_STOP = 2;
    private final int SPORT_STATE_PAUSE = 3;
    /**
     * Holds one of the SPORT_STATE_* values and starts at 0; the timer task acts only in
     * SPORT_STATE_RUNNING.
     */
    private int sportState;
    private final int UPDATE_DATA_INTEVALE = 1 * 1000;

    /**
     * Order matters: the packets must be filled before startCmd sends them, and dataEntity must
     * exist before the first live-data reply.
     */
    public void startRun(int type, int target_type, int target_value, ISportStartCallBack iSportStart) {
        //保存总参数，页面开始、暂停、结束都需要
        initSwithchData(type, target_type, target_value);
        this.type = type;
        this.iSportStart = iSportStart;
        dataEntity = new BandDataEntity();
        startCmd();
    }

    /**
     * 初始化需要传输到手环的数据
     */
    private void initSwithchData(int type, int target_type, int target_value) {
        // android.text.format.Time has a 0-based month, hence the +1 below.
        Time t = new Time(Time.getCurrentTimezone());
        t.setToNow();
        switchDataAppStart.day = t.monthDay;
        switchDataAppStart.hour = t.hour;
        switchDataAppStart.minute = t.minute;
        switchDataAppStart.second = t.second;
        switchDataAppStart.sportType = type;
        switchDataAppStart.target_type = target_type;
        switchDataAppStart.target_value = target_value;
        switchDataAppStart.force_start = 1;
        // The in-progress packet carries the same start timestamp so the band can match it to the
        // session it started.
        switchDataAppIng.day = switchDataAppStart.day;
        switchDataAppIng.hour = switchDataAppStart.hour;
        switchDataAppIng.minute = switchDataAppStart.minute;
        switchDataAppIng.second = switchDataAppStart.second;
        // Example: 09:40:05 on day 3 when t.month is 5 gives DateUtils.toMillis(year, 6, 3, 9, 40,
        // 5).
        startTimeMillis = DateUtils.toMillis(t.year, t.month + 1, t.monthDay, switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second);
    }

    /**
     * 开始运动
     */
    private void startCmd() {
        switchDataAppStart.force_start = 1;
        Logger.logInfo("发送开始命令:" + switchDataAppStart.toString());
        // Removes any earlier registration of the same callback before adding it, and the start
        // packet goes out only after the callback is in place to receive the reply.
        BLEManager.unregisterAppExchangeDataCallBack(changCallBack);
        BLEManager.registerAppExchangeDataCallBack(changCallBack);
        ProtocolUtils.getInstance().appSwitchDataStart(switchDataAppStart);
    }

    /**
     * 详细运动数据回调
     */
    private ExchangeDataCallback changCallBack = new ExchangeDataCallback() {


        @Override
        public void onReplyExchangeDataStart(AppExchangeDataStartDeviceReplyData data) {
            // handlerReplay maps code 0 to starting the timer and codes 1 and 2 to iSportStart;
            // the flag is cleared so that a later band stop notice is handled again.
            Logger.logInfo("onReplyExchangeDataStart----code=" + data.ret_code);
            handlerReplay(data.ret_code);
            isSendByBandPause = false;
        }

        @Override
        public void onReplyExchangeDateIng(AppExchangeDataIngDeviceReplyData data) {
            String value = "onReplyExchangeDateIng----code=" + data.toString();
            // Only status 1 carries usable readings; other statuses are ignored. The readings are
            // passed to each non-null listener in the order they were added.
            if (data.status == 1) {
                int curHrValue = data.cur_hr_value;
                dataEntity.setCurHrValue(curHrValue);
                dataEntity.setDistance(data.distance);
                dataEntity.setStep(data.step);
                dataEntity.setCalories(data.calories);
                dataEntity.setStartTimeMillis(startTimeMillis);
                if (sportDataExchangeCallBackS != null) {
                    for (OnSportDataExchangeCallBack callBack : sportDataExchangeCallBackS) {
                        if (callBack != null)
                            callBack.onDataRead(dataEntity);
                    }
                }
            }
        }

        @Override
        public void onReplyExchangeDateStop(AppExchangeDataStopDeviceReplyData data) {
            Logger.logInfo("onReplyExchangeDateStop----code=" + data.toString());
            // On success stopSuccess(false) marks the session stopped and cancels the timer
            // without notifying the screen; on failure only sportStop(false) is sent, and the
            // state and timer stay as they were.
            if (data.errCode == 0) {
                Logger.info("heart detail burn_fat_mins = " + data.burn_fat_mins);
                Logger.info("heart detail limit_mins = " + data.limit_mins);
                Logger.info("heart detail limit_mins = " + data.aerobic_mins);
                stopSuccess(false);
            } else {
                Logger.logInfo("onSysEvt_SWITCH_APP_PAUSE");
                if (sportRunCallBack != null)
                    sportRunCallBack.sportStop(false);
            }
        }

        @Override
        public void onReplyExchangeDatePause(AppExchangeDataPauseDeviceReplyData data) {
            Logger.logInfo("onReplyExchangeDatePause----code=" + data.toString());
            // Same split as stop: success pauses the state and timer silently, while failure only
            // calls sportPause(false).
            if (data.err_code == 0) {
                pauseSuccess(false);
            } else {
                Logger.logInfo("onSysEvt_SWITCH_APP_PAUSE");
                if (sportRunCallBack != null)
                    sportRunCallBack.sportPause(false);
            }
        }

        @Override
        public void onReplyExchangeDateResume(AppExchangeDataResumeDeviceReplyData data) {
            // A resume reply re-arms handling of band stop notices, like a start reply does.
            isSendByBandPause = false;
            Logger.logInfo("onReplyExchangeDateResume----code=" + data.toString());
            if (data.err_code == 0) {
                resumeSuccess(false);
            } else {
                Logger.logInfo("onSysEvt_SWITCH_APP_PAUSE");
                if (sportRunCallBack != null)
                    sportRunCallBack.sportResume(false);
            }
        }

        @Override
        public void onDeviceNoticeAppStop(DeviceNoticeAppExchangeDataStopPara data) {
            Logger.logInfo("onDeviceNoticeAppStop----code=" + data.toString());
            // The band is acknowledged with err_code 0 even for a repeated notice; only the first
            // stop notice reaches sportStop(true) until a start reply, a resume reply or a resume
            // notice clears isSendByBandPause. sportState and the timer are not changed here.
            DeviceNoticeAppExchangeDataStopAppReplyData stopAppReplyData = new DeviceNoticeAppExchangeDataStopAppReplyData();
            stopAppReplyData.err_code = 0;
            BLEManager.replyDeviceNoticeAppExchangeDataStop(stopAppReplyData);
            if (isSendByBandPause)
                return;
            isSendByBandPause = true;
            if (sportRunCallBack != null)
                sportRunCallBack.sportStop(true);
        }

        @Override
        public void onDeviceNoticeAppPause(DeviceNoticeAppExchangeDataPausePara data) {
            String value = "onDeviceNoticeAppPause----code=" + data.toString();
            Logger.logInfo(" debug_log 手环主动发起【暂停】命令 —— 回调至app" + value);
            // After acknowledging, pauseSuccess(true) sets SPORT_STATE_PAUSE, cancels the timer
            // and calls sportPause(true).
            DeviceNoticeAppExchangeDataPauseAppReplyData dataPause = new DeviceNoticeAppExchangeDataPauseAppReplyData();
            dataPause.err_code = 0;
            BLEManager.replyDeviceNoticeAppExchangeDataPause(dataPause);
            pauseSuccess(true);
        }


        @Override
        public void onDeviceNoticeAppResume(DeviceNoticeAppExchangeDataResumePara data) {
            String value = "onDeviceNoticeAppPause----code=" + data.toString();
            isSendByBandPause = false;
            Logger.logInfo(value);

            // After acknowledging, resumeSuccess(true) sets running, restarts the timer and calls
            // sportResume(true).
            DeviceNoticeAppExchangeDataResumeAppReplyData resume = new DeviceNoticeAppExchangeDataResumeAppReplyData();
            resume.err_code = 0;
            BLEManager.replyDeviceNoticeAppExchangeDataResume(resume);
            resumeSuccess(true);
        }

    };

    /**
     * Leaves sportState unchanged; it only detaches from BLE, stops the ticks and drops the
     * readings entity.
     */
    public void detorySport() {
        BLEManager.unregisterAppExchangeDataCallBack(changCallBack);
        stopUpdateTimer();
        dataEntity = null;
    }

    /**
     * 继续运动
     */
    public void resumeRun() {
        // Only sends the command; the state and timer change once onReplyExchangeDateResume
        // reports success.
        protocolUtils.appSwitchRestore(switchDataAppStart.day,
                switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second);
    }

    /**
     * 暂停运动
     */
    public void pauserRun() {
        // Only sends the command; the state and timer change once onReplyExchangeDatePause reports
        // success.
        protocolUtils.appSwitchPause(switchDataAppStart.day,
                switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second);
    }

    /**
     * 结束运动
     */
    public void stopRun(boolean isDevice) {
        // The session is marked stopped and the timer cancelled locally before the end command
        // goes out; isDevice is sent as error code 1 or 0 with zero totals.
        stopSuccess(false);
        endCmd(isDevice ? 1 : 0, 0, 0, 0);
    }

    /**
     * 结束命令
     */
    public void endCmd(int errCode, int calories, int distance, int step) {
        // The sport type is the one stored by startRun, and the timestamp fields identify the
        // session to the band.
        ProtocolUtils.appSwitchDataEnd(switchDataAppStart.day,
                switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second,
                type, calories, distance, step, errCode);
    }


    /**
     * 传输到手环数据
     */
    public void changeCmd(int duration, int calories, int distance) {
        // Status 0 marks app-side data; the start timestamp fields were already copied by
        // initSwithchData.
        switchDataAppIng.status = 0;
        switchDataAppIng.duration = duration;
        switchDataAppIng.calories = calories;
        switchDataAppIng.distance = distance;
        protocolUtils.appSwitchDataIng(switchDataAppIng);
    }

    /**
     * 停止
     */
    private void stopUpdateTimer() {
        // A cancelled java.util.Timer cannot schedule again, so the field is nulled and
        // startUpdateTimer always builds a new one.
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    public void setConnectCallBack(ISportConnectCallBack connectCallBack) {
        this.connectCallBack = connectCallBack;
    }

    /**
     * 开始
     */
    private void startUpdateTimer() {
        // 开始后台统计的任务
        updateTimer = new Timer();
        // Baseline in whole seconds for the elapsed-time check in RunTimerTask.
        lastCurrentTimeMillis = System.currentTimeMillis() / 1000;
        RunTimerTask runTimerTask = new RunTimerTask();
        // No initial delay, so the first tick runs at once and then every UPDATE_DATA_INTEVALE
        // milliseconds.
        updateTimer.schedule(runTimerTask, 0, UPDATE_DATA_INTEVALE);
    }

    private void sportStartSuccess() {
        sportState = SPORT_STATE_RUNNING;
        // Stopping first ensures only one timer runs after repeated start replies.
        stopUpdateTimer();
        startUpdateTimer();
        if (iSportStart != null)
            iSportStart.startRecording();
    }

    /**
     * 对时间更新
     */
    private class RunTimerTask extends TimerTask {
        @Override
        public void run() {
            long curSecond = System.currentTimeMillis() / 1000;
            // Also covers a tick already queued when the state moved to stop or pause.
            if (sportState != SPORT_STATE_RUNNING) {
                return;
            }
            int stepInc = 1;
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei") || Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                // Whole seconds since the previous tick, at least 1; ticks at second 100 and then
                // 103 give 3.
                stepInc = (int) (curSecond - lastCurrentTimeMillis);
                if (stepInc < 1) {
                    stepInc = 1;
                }
            }
            lastCurrentTimeMillis = curSecond;
            changeIndex++;
            // Fires on even ticks only; because changeIndex persists, the first callback after a
            // restart can come after one tick or two.
            if (changeIndex % 2 == 0) {
                if (sportRunCallBack != null) {
                    sportRunCallBack.sportRunning();
                    Logger.info("sportRunCallBack hashcode = " + sportRunCallBack.hashCode());
                }
            }
        }
    }

    /**
     * Restarts the ticks without touching sportState, so callbacks fire only if the state is
     * already running.
     */
    public void restartSport() {
        stopUpdateTimer();
        startUpdateTimer();
    }

    /**
     * Only a band-initiated stop notifies the screen here; the app path is started by the screen
     * itself.
     */
    private void stopSuccess(boolean isDevice) {
        sportState = SPORT_STATE_STOP;
        stopUpdateTimer();
        if (sportRunCallBack != null) {
            if (isDevice)
                sportRunCallBack.sportStop(true);
        }
    }

    private void resumeSuccess(boolean isDevice) {
        sportState = SPORT_STATE_RUNNING;
        stopUpdateTimer();
        startUpdateTimer();
        if (sportRunCallBack != null) {
            if (isDevice) {
                Logger.debug(" debug_log resumeSuccess");
                sportRunCallBack.sportResume(true);
            }
        }
    }

    /**
     * 暂停成功
     */
    private void pauseSuccess(boolean isDevice) {
        sportState = SPORT_STATE_PAUSE;
        stopUpdateTimer();
        if (sportRunCallBack != null) {
            if (isDevice)
                sportRunCallBack.sportPause(true);
        }
    }

    /**
     * Guards against scheduling more than one timeout per disconnect; cleared again on reconnect.
     */
    private boolean isFirstDisConnt = false;
    /**
     * Set by the first band stop notice to drop repeats; cleared by start and resume replies and
     * by resume notices.
     */
    private boolean isSendByBandPause = false;
    private static final int TIME_OUT_CONNECT = 15 * 1000;
    private ConnectCallback connCallBack = new ConnectCallback() {
        @Override
        public void onConnectSuccess() {
            isFirstDisConnt = false;
            // A reconnect within the timeout cancels the pending disConnRun.
            handler.removeCallbacks(disConnRun);
        }

        @Override
        public void onConnectBreak() {
            Logger.logInfo("断线了....");
            if (!isFirstDisConnt) {
                isFirstDisConnt = true;
                // Only the first break schedules the timeout; later breaks before a reconnect do
                // not push it back.
                handler.postDelayed(disConnRun, TIME_OUT_CONNECT);
            }
        }
    };

    /**
     * 断线回调
     */
    private Runnable disConnRun = new Runnable() {
        @Override
        public void run() {
            Logger.logInfo("超时了........");
            if (connectCallBack != null)
                connectCallBack.connecetTimeOut();
            // After the timeout, connCallBack no longer receives connection events.
            BLEManager.unregisterConnectCallBack(connCallBack);
        }
    };

    /**
     * 事件回调通知到这里
     */
    private void handlerReplay(int code) {
        // Codes other than 0, 1 and 2 are ignored.
        switch (code) {
            case 0: {
                sportStartSuccess();
                break;
            }
            case 1: {
                if (iSportStart != null)
                    iSportStart.stopRecording();
                break;
            }
            case 2: {
                if (iSportStart != null)
                    iSportStart.prepareRecording();
                break;
            }
        }
    }

    public void setSportRunCallBack(SportBandPresenter.ISportRunCallBack sportRunCallBack) {
        this.sportRunCallBack = sportRunCallBack;
    }

    /**
     * Duplicates and null are accepted; a listener added twice receives each reading twice, and
     * nulls are skipped when dispatching.
     */
    public void setOnSportDataExchangeCallBack(OnSportDataExchangeCallBack callBack) {
        if (sportDataExchangeCallBackS == null) {
            sportDataExchangeCallBackS = new ArrayList<>();
        }
        sportDataExchangeCallBackS.add(callBack);
    }

    public void removeDataExchangeCallBack(OnSportDataExchangeCallBack callBack) {
        if (sportDataExchangeCallBackS == null || callBack == null)
            return;
        // Matches by identity and returns right after the removal, so the loop never advances over
        // the changed list; with duplicates, only the first copy is removed.
        for (OnSportDataExchangeCallBack call : sportDataExchangeCallBackS) {
            if (callBack == call) {
                sportDataExchangeCallBackS.remove(call);
                return;
            }
        }
    }

    /**
     * 运动界面回调
     */
    public interface OnSportDataExchangeCallBack {
        void onDataRead(BandDataEntity bandDataEntity);
    }
}
