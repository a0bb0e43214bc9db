/*
 * Runs as a started, unbound Android service that links the band's sport session to the app
 * through EventBus and the sport presenters from BusImpl. Band data arrives in
 * dataExchangeCallBack and is written into the SportHistoryDetailDomain of the
 * SportDetailPresenterCard. Band-side pause, resume and stop are reposted as CmdEvent code 4104.
 * App commands arrive as CmdEvent code 4105 and become SportBandPresenter calls while BLE is
 * connected, and TimeEvents code 4103 pushes the elapsed time to the band. onCreate registers and
 * builds the presenters before onStartCommand attaches the band callbacks, and onDestroy detaches
 * them and ends the band sport.
 */
package com.vallelia.dongha_ls.modules.sport.service;

import android.content.Intent;
import android.os.IBinder;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.base.BaseService;
import com.vallelia.dongha_ls.modules.sport.callback.ISportStartCallBack;
import com.vallelia.dongha_ls.modules.sport.entity.BandDataEntity;
import com.vallelia.dongha_ls.modules.sport.entity.CmdEvent;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.entity.TimeEvents;
import com.vallelia.dongha_ls.modules.sport.other.SportStatsPresenter;
import com.vallelia.dongha_ls.presentercards.SportBandPresenter;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NumberUtils;
import com.solmeza.multi.util.SportCalculateUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手环与APP数据交换业务
 * <p>
 * 1、接收APP发送过来的运动命令，传递给手环
 * 2、发送手环当前的运动数据给APP
 *
 */
public class DataExchangeService extends BaseService {


    private SportBandPresenter bandPresenter;
    private SportDetailPresenterCard sportDetailPresenter;
    private SportType sportType;
    private SportStatsPresenter sportHelper;
    /**
     * Compared directly with getCountTime() in shouldSaveSport, in whatever unit that method
     * returns.
     */
    int minDurationMinutes = 60; // 运动最小保存的时长

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //这里主动注册一下EventBus
        EventBusHelper.register(this);
        // sportType is read from the detail presenter and the stats helper is built from it, so the
        // detail presenter must exist first.
        initPresenters();
    }

    /**
     * Each presenter is created only when missing. sportType is whatever the detail presenter
     * holds under SPORT_TYPE when the service is created, and it is not read again later, so it
     * may stay null.
     */
    private void initPresenters() {
        if (bandPresenter == null) {
            bandPresenter = (SportBandPresenter) BusImpl.getInstance().createPresenter(SportBandPresenter.class.getName());
        }
        if (sportDetailPresenter == null) {
            sportDetailPresenter = (SportDetailPresenterCard) BusImpl.getInstance().createPresenter(SportDetailPresenterCard.class.getName());
        }

        if (sportType == null) {
            sportType = (SportType) sportDetailPresenter.get("SPORT_TYPE");
        }
        if (sportHelper == null) {
            sportHelper = new SportStatsPresenter(sportType);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, after onCreate, so the band callbacks are attached again
        // each time the service is started.
        registerCallBacks();
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * 注册手环的回调
     */
    private void registerCallBacks() {
        if (bandPresenter == null) {
            bandPresenter = (SportBandPresenter) BusImpl.getInstance().createPresenter(SportBandPresenter.class.getName());
        }
        bandPresenter.setOnSportDataExchangeCallBack(dataExchangeCallBack);
        bandPresenter.setSportRunCallBack(runCallBack);
    }

    /**
     * 手环传过来的运动数据
     */
    private SportBandPresenter.OnSportDataExchangeCallBack dataExchangeCallBack = new SportBandPresenter.OnSportDataExchangeCallBack() {

        @Override
        public void onDataRead(BandDataEntity entity) {
            // Each band packet overwrites the current values in the detail domain rather than
            // adding to them, and the start time in millis is used as the record's data id.
            SportHistoryDetailDomain detailDomain = sportDetailPresenter.getSportDetail().getDetailDomain();
            detailDomain.setDataId(entity.getStartTimeMillis() + "");
            //---------------------------- 心率 -------------------------------
            detailDomain.setCurrentHeartRate(String.valueOf(entity.getCurHrValue()));
            detailDomain.setHeartRateAvg(String.valueOf(entity.getAvgHrValueCount()));
            sportDetailPresenter.getSportDetail().setAvgHrValues(entity.getAvgHrValues());
            int[] result = SportCalculateUtil.getHeartRateDetails(entity.getAvgHrValues());
            // Indexes 0 to 6 go to the setters below in that order, and the heart float is derived
            // from max and min. A null or shorter array leaves those fields as they were.
            if (result != null && result.length >= 7) {
                detailDomain.setMaxHeartRate(String.valueOf(result[0]));
                detailDomain.setMinHeartRate(String.valueOf(result[1]));
                detailDomain.setDangerHeartRate(String.valueOf(result[2]));
                detailDomain.setLimitExerTime(String.valueOf(result[3]));
                detailDomain.setHeartExerTime(String.valueOf(result[4]));
                detailDomain.setFatExerTime(String.valueOf(result[5]));
                detailDomain.setDateHeartRate(String.valueOf(result[6]));
                detailDomain.setHeartFloat(String.valueOf(SportCalculateUtil.getHeartRateFloat(result[0], result[1])));
            }

            // Only for a known type whose isDistance() is false: calories and MET come from the
            // band. A treadmill also takes the band's distance, with pace and speed derived from
            // it and the presenter's count time. With a null sportType or a distance type, none of
            // these fields are written here.
            if (sportType != null && !sportType.isDistance()) {
                if (sportType == SportType.RUNNINGMACHINE) {
                    detailDomain.setDistance(String.valueOf(entity.getDistance()));
                    detailDomain.setRunningPaceAvg(SportCalculateUtil.getBandAvgPace(sportDetailPresenter.getCountTime(), entity.getDistance()));
                    detailDomain.setSpeedAvg(String.valueOf(SportCalculateUtil.getBandAvgSpeed(sportDetailPresenter.getCountTime(), entity.getDistance())));
                }
                detailDomain.setCalorie(String.valueOf(entity.getCalories()));
                detailDomain.setMet(String.valueOf(SportCalculateUtil.getMet(entity.getCalories(), sportDetailPresenter.getCountTime())));
            }
            // Steps and step rate are written for every type, including when sportType is null.
            detailDomain.setSteps(String.valueOf(entity.getStep()));
            detailDomain.setStepRate(String.valueOf(SportCalculateUtil.getStepFrequency(entity.getStep(), sportDetailPresenter.getCountTime())));
            // Stride reads the distance string already in the domain. A missing distance parses
            // as 0.
            detailDomain.setStepRange(String.valueOf(SportCalculateUtil.getStepStride((int) NumberUtils.parseFloatOrZero(detailDomain.getDistance()), entity.getStep())));
        }
    };


    /**
     * 手环控制回调监听
     */
    private SportBandPresenter.ISportRunCallBack runCallBack = new SportBandPresenter.ISportRunCallBack() {
        // Band-side control is reposted as CmdEvent code 4104, with cmd 1 for pause, 2 for resume
        // and 3 for stop, and the startCountTime flag is not passed on. getCmdToSportRuning acts
        // only on code 4105, so these events are not sent back to the band by this service, while
        // MapLocationService reacts to cmd 1 and 2 of either code.
        @Override
        public void sportPause(boolean startCountTime) {
            Logger.logInfo("sportMove-->手环发起的运动暂停回调....");
            CmdEvent cmdEvent = new CmdEvent(4104, 1);
            EventBusHelper.post(cmdEvent);
        }

        @Override
        public void sportRunning() {

        }

        @Override
        public void sportResume(boolean startCountTime) {
            Logger.logInfo("sportMove-->手环发起的运动继续回调....");
            CmdEvent cmdEvent = new CmdEvent(4104, 2);
            EventBusHelper.post(cmdEvent);
        }

        @Override
        public void sportStop(boolean startCountTime) {
            Logger.logInfo("sportMove-->手环发起的运动结束回调....");
            CmdEvent cmdEvent = new CmdEvent(4104, 3);
            EventBusHelper.post(cmdEvent);
        }
    };


    /**
     * Priority 97 is below MapLocationService's 100, so that handler sees the same CmdEvent first.
     * While BLE is disconnected a command is dropped, not queued.
     */
    @Subscribe(priority = 97)
    public void getCmdToSportRuning(CmdEvent cmdEvent) {
        if (cmdEvent.getCode() == 4105) {
            Logger.logInfo("sportMove--> priority = 97, DataExchangeService 的 getCmdEventBus：" + cmdEvent.getCmd());
            if (!BLEManager.isConnected()) {
                return;
            }
            int cmd = cmdEvent.getCmd();
            switch (cmd) {
                case 5:
                    bandPresenter.restartSport();
                    break;
                case 4:
                    // Starts the band sport with the type's band code and the detail's target type
                    // and value; sportCallBack's notifications do nothing.
                    bandPresenter.startRun(sportType.getBandCode(), sportDetailPresenter.getSportDetail().getTargetType(), sportDetailPresenter.getSportDetail().getTargetValue(), sportCallBack);
                    break;
                case 1:
                    bandPresenter.pauserRun();
                    break;
                case 2:
                    bandPresenter.resumeRun();
                    break;
                case 3:
                    // The save decision uses the distance and count time as they are at the moment
                    // of stop.
                    boolean isSave = shouldSaveSport(sportType);
                    bandPresenter.stopRun(isSave);
                    Logger.logInfo("sportMove-->app结束运动，手环是否保存数据" + isSave);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 达到最小运动时间或最小运动距离时才保存运动
     */
    public boolean shouldSaveSport(SportType sportType) {
        // Distance types are saved at a distance of 100 or more or at minDurationMinutes of count
        // time; other types are saved only on count time. Example: a distance type with distance
        // 80 and count time 45 is not saved, but with distance 120 it is.
        if ((sportType.isDistance() && (NumberUtils.parseFloatOrZero(sportDetailPresenter.getSportDetail().getDetailDomain().getDistance()) >= 100
                || sportDetailPresenter.getCountTime() >= minDurationMinutes))) {
            return true;
        }
        if (!sportType.isDistance() && sportDetailPresenter.getCountTime() >= minDurationMinutes) {
            Logger.logInfo("sportMove--> 非轨迹运动，大于1分钟，可以保存");
            return true;
        }
        return false;
    }


    /**
     * Delivered on the main thread. Only code 4103 is handled, and only while the band is both
     * bound and connected: the event's count time becomes the detail's total time, then
     * changeCmd(0, 0, 0) is sent to the band.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimeEventBus(TimeEvents timeEvents) {
        //-----------------------------手环运动控制-----------------------------------
        int cmd = timeEvents.getCode();
        switch (cmd) {
            case 4103:
                if (BLEManager.isBind() && BLEManager.isConnected()) {
                    sportDetailPresenter.getSportDetail().getDetailDomain().setTotalTime(String.valueOf(timeEvents.getCountime()));
                    bandPresenter.changeCmd(0, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The data callback is removed before detorySport is called and the presenter is dropped;
        // unregistering afterwards stops further bus events from reaching this instance.
        if (bandPresenter != null) {
            bandPresenter.removeDataExchangeCallBack(dataExchangeCallBack);
            bandPresenter.detorySport();
            bandPresenter = null;
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Passed to startRun; all three notifications are empty here.
     */
    private ISportStartCallBack sportCallBack = new ISportStartCallBack() {
        @Override
        public void prepareRecording() {

        }

        @Override
        public void startRecording() {
        }

        @Override
        public void stopRecording() {

        }

    };

}
