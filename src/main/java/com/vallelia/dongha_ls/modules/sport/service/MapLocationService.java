/*
 * Turns location fixes from LocationHelper into a sport track and live statistics. Each fix is
 * rated into a GPS level event, then handleLocation converts its coordinates and adds the distance
 * from the last accepted point when that distance is at least 1. It marks each completed kilometre
 * and pushes a LatlngAndSpeedEntity, distance, speed, pace, calorie and MET values into the detail
 * domain. Accepted points and seeding points are posted as ActionEvent code 4112. CmdEvent cmd 1
 * and 2 pause and resume this processing, and onDestroy hands over the collected entities and the
 * final distance and stops location.
 */
package com.vallelia.dongha_ls.modules.sport.service;

import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.dongha_ls.event.ActionEvent;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.base.BaseService;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.dongha_ls.modules.sport.entity.CmdEvent;
import com.vallelia.dongha_ls.modules.sport.entity.GpsSignEvent;
import com.vallelia.dongha_ls.modules.sport.entity.LatlngAndSpeedEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.map.LatLngBean;
import com.vallelia.dongha_ls.modules.sport.map.MapUtils;
import com.vallelia.dongha_ls.modules.sport.other.LocationHelper;
import com.vallelia.dongha_ls.modules.sport.other.LocationListener2;
import com.vallelia.dongha_ls.modules.sport.other.SportStatsPresenter;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;
import com.vallelia.dongha_ls.util.CoordinateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.util.SportCalculateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 处理gps/base station 地图位置变化的业务
 * <p>
 * 1、处理位置信息，包括运动中的位置变化，第0个点的位置等
 * <p>
 */
public class MapLocationService extends BaseService {

    /**
     * Static and public, so it applies to every instance and can be set from outside; when true,
     * each fix after the first is replaced by a random step from the previous position.
     */
    public static boolean mockMode = false;
    private UserInfoDomain currentUser;
    private SportDetailPresenterCard sportDetailPresenter;
    private SportType sportType;
    private LocationHelper locationHelper;
    private float totalDistance;
    /**
     * Distance since the last kilometre mark; each completed 1000 is taken off and the remainder
     * is carried over.
     */
    private float segmentDistance;
    private int kmFlag; // 距离每公里标识，编号
    /**
     * Last accepted point and origin for the next distance; null before the first fix and after
     * each resume.
     */
    private LatLngBean lastPoint;
    private SportStatsPresenter sportHelper;
    private boolean paused = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusHelper.register(this);
        if (sportDetailPresenter == null) {
            sportDetailPresenter = (SportDetailPresenterCard) BusImpl.getInstance().createPresenter(SportDetailPresenterCard.class.getName());
        }
        if (sportType == null) {
            sportType = (SportType) sportDetailPresenter.get("SPORT_TYPE");
        }

        if (currentUser == null) {
            UserPresenterCard userPresenterCard = (UserPresenterCard) BusImpl.getInstance().createPresenter(UserPresenterCard.class.getName());
            currentUser = userPresenterCard.getCurrentUser();
        }
        if (sportHelper == null) {
            sportHelper = new SportStatsPresenter(sportType);
        }
        locationHelper = new LocationHelper();
        locationHelper.setListener(new LocationListener2() {
            // Paused fixes are dropped entirely and lastPoint is cleared on resume. The first
            // fix after resuming seeds a new lastPoint.
            @Override
            public void onLocationChanged(Location location) {
                // 暂停期间不处理位置
                if (paused || location == null) {
                    return;
                }
                int gpsLevel;
                // 精度小于10，等级2，表示强
                // 精度大于50，等级0，表示错误
                // 其余等级1，表示弱
                if (location.getAccuracy() < 10) {
                    // Example: an accuracy of exactly 10 or exactly 50 rates as level 1.
                    gpsLevel = 2;
                } else if (location.getAccuracy() > 50) {
                    gpsLevel = 0;
                } else {
                    gpsLevel = 1;
                }
                // The level is posted for every fix that passes the pause check, including fixes
                // later skipped as too close.
                GpsSignEvent gpsSignEvent = new GpsSignEvent(4113, gpsLevel);
                EventBus.getDefault().post(gpsSignEvent);

                handleLocation(location);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 模拟模式下使用的经纬度
     */
    double latitude = 22.67586;
    double longitude = 113.97072399999999;
    /**
     * Counts fixes handled in mock mode and is never reset; count 0 takes the real fix, then even
     * and odd counts alternate between the two step sizes below.
     */
    int pointCount = 0;

    private void handleLocation(Location location) {
        if (location != null) {
            // latitude and longitude keep the last unconverted value between calls. Mock steps
            // build on that value.
            if (mockMode) {
                if (pointCount == 0) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                } else {
                    // Even counts step latitude by 0.00005 to 0.00015 and longitude by 0.000007 to
                    // 0.000207; odd counts step them by 0.000017 to 0.000027 and 0.00007 to
                    // 0.00008.
                    if (pointCount % 2 == 0) {
                        latitude += Math.random() * 0.0001 + 0.00005;
                        longitude += Math.random() * 0.0002 + 0.000007;
                    } else {
                        latitude += Math.random() * 0.00001 + 0.000017;
                        longitude += Math.random() * 0.00001 + 0.00007;
                    }
                }
                pointCount++;
            } else {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

            // 坐标转换
            double[] result = CoordinateUtils.convert(latitude, longitude);
            // Only the converted pair is stored and measured; the raw values stay in the latitude
            // and longitude fields.
            double convertedLatitude = result[0];
            double convertedLongitude = result[1];

            LatLngBean latLngBean = new LatLngBean(convertedLatitude, convertedLongitude);
            // Every fix is recorded here, including the first one and those closer than 1 to
            // lastPoint.
            latLngPoints.add(latLngBean);
            // A short step does not move lastPoint, so later fixes are measured from the last
            // accepted point: with fixes 0.6 apart along a line, the second is skipped and the
            // third counts as 1.2.
            if (lastPoint != null) {
                // 计算距离
                float distance = MapUtils.computeDistance(lastPoint, latLngBean);
                // 距离不足一米，不统计
                if (distance >= 1) {
                    totalDistance += distance;
                    // The distance is added before the check, so the point that completes a
                    // kilometer is flagged. Example: segment 995, a 10 m step makes 1005 with
                    // kmFlag 1, and the segment carries 5 m over.
                    segmentDistance += distance;
                    if (segmentDistance >= 1000) {
                        // 每满一公里标记一次
                        segmentDistance -= 1000;
                        kmFlag = 1;
                    } else {
                        kmFlag = 0;
                    }
                    // Computed after totalDistance includes this step.
                    float pace = getAvgPace();
                    // The fix's own speed, in km/h like the average (the fix gives m/s).
                    LatlngAndSpeedEntity entity = buildEntity(latLngBean, pace, location.getSpeed() * 3.6f, kmFlag);
                    Logger.debug("sportMove--> speed:" + location.getSpeed());
                    // The whole list goes to the presenter in onDestroy, while updateDetail also
                    // adds each entity as it arrives.
                    speedEntities.add(entity);
                    updateDetail(entity);
                    // The pace is set on the bean after its entity is built, and the posted
                    // ActionEvent carries it.
                    latLngBean.setPace(pace);

                    ActionEvent actionEvent = new ActionEvent(4112, latLngBean);
                    EventBusHelper.post(actionEvent);

                    lastPoint = latLngBean;
                }
            } else {
                // The first fix, and the first fix after a resume, only seeds lastPoint with pace
                // 0 and is posted, adding no distance.
                lastPoint = latLngBean;
                lastPoint.setPace(0);
                ActionEvent actionEvent = new ActionEvent(4112, lastPoint);
                EventBusHelper.post(actionEvent);
            }
            Logger.debug("sportMove--> now:[" + latLngBean.toString() + "]");
        }

    }

    /**
     * Priority 100 puts this ahead of DataExchangeService's handler for the same event. Codes 4104
     * and 4105 are treated alike. Clearing lastPoint on cmd 2 means the gap covered while paused
     * is not counted, and other cmd values change nothing here.
     */
    @Subscribe(priority = 100)
    public void getCmdEventBus(CmdEvent cmdEvent) {
        if (cmdEvent.getCode() == 4105 || cmdEvent.getCode() == 4104) { //接收APP、手环的控制指令
            Logger.logInfo("sportMove-->MapLocationService 的 getCmdEventBus：" + cmdEvent.getCmd() + " byCode:" + cmdEvent.getCode());
            int cmd = cmdEvent.getCmd();
            switch (cmd) {
                case 2:
                    lastPoint = null;
                    paused = false;
                    break;
                case 1:
                    paused = true;
                    break;
            }
        }
    }


    private List<LatlngAndSpeedEntity> speedEntities = new ArrayList<>();

    private void updateDetail(LatlngAndSpeedEntity entity) {
        // Distance is stored as a whole number by truncation, so 1234.8 becomes 1234, and the same
        // truncated value feeds the speed stats and calories. Speed stats are read as avg, max,
        // min and float, and pace stats in the same order, each only when at least four values
        // come back. Calories are computed twice, once for the field and once for MET.
        sportDetailPresenter.getSportDetail().addPointSpeed(entity);
        /** 运动保存数据封装 */
        SportHistoryDetailDomain detailDomain = sportDetailPresenter.getSportDetail().getDetailDomain();
        /** 距离 */
        detailDomain.setDistance(String.valueOf((int) totalDistance));

        float[] speedLists = sportHelper.getSpeedStats(sportDetailPresenter.getSportDetail().getPositionSpeed(), (int) totalDistance, sportDetailPresenter.getCountTime());
        if (speedLists != null && speedLists.length >= 4) {
            detailDomain.setSpeedAvg(String.valueOf(speedLists[0]));
            detailDomain.setMaxSpeed(speedLists[1]);
            detailDomain.setMinSpeed(speedLists[2]);
            detailDomain.setSpeedFloat(speedLists[3]);
        }

        String[] speedList = sportHelper.getPaceStats(sportDetailPresenter.getSportDetail().getPositionSpeed());
        if (speedList != null && speedList.length >= 4) {
            detailDomain.setRunningPaceAvg(speedList[0]);
            detailDomain.setFastestRunPace(speedList[1]);
            detailDomain.setSlowlyRunPace(speedList[2]);
            detailDomain.setRunPaceFloat(speedList[3]);
        }
        detailDomain.setCalorie(String.valueOf(sportHelper.calcCalories((int) totalDistance)));
        detailDomain.setMet(String.valueOf(SportCalculateUtil.getMet(sportHelper.calcCalories((int) totalDistance), sportDetailPresenter.getCountTime())));
    }

    private LatlngAndSpeedEntity buildEntity(LatLngBean bean, float avgPace, float currentSpeed, int kmFlag) {
        LatlngAndSpeedEntity entity = new LatlngAndSpeedEntity();
        entity.setLatitude(bean.getLatitude());
        entity.setLongitude(bean.getLongitude());
        entity.setKmFlag(kmFlag);
        entity.setCurrentSpeed(currentSpeed);
        entity.setAvgPaceSpeed(avgPace);
        return entity;
    }

    /**
     * 获取运动中平均配速
     */
    public float getAvgPace() {
        // Example: count time 600 and totalDistance 2000 give 2 km and a pace of (600 / 60) / 2 =
        // 5. A zero count time or no distance yet returns 0, and so does a rounded kilometre value
        // that is not positive.
        long cTime = sportDetailPresenter.getCountTime();
        if (totalDistance <= 0 || cTime == 0) {
            return 0f;
        }
        float km = TimeFormatUtils.roundFloat(totalDistance / 1000, 2);
        if (km <= 0) {
            return 0f;
        }
        float avgPace = TimeFormatUtils.roundFloat((sportDetailPresenter.getCountTime() * 1f / 60) / km, 2);
        return avgPace;
    }

    /**
     * 获取运动平均速度
     */
    public float getAvgSpeed() {
        long cTime = sportDetailPresenter.getCountTime();
        if (totalDistance <= 0 || cTime == 0) {
            return 0f;
        }
        // Example: 2000 over 600 is about 3.33, times 3.6 gives 12.0.
        float avgSpeed = TimeFormatUtils.roundFloat((totalDistance / cTime) * 3.6f, 2);
        return avgSpeed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (sportDetailPresenter != null) {
            // The final distance is written as the untruncated float string, such as 1234.5,
            // replacing the whole number set by updateDetail.
            sportDetailPresenter.addPoints(speedEntities);
            sportDetailPresenter.getSportDetail().getDetailDomain().setDistance(String.valueOf(totalDistance));
        }

        // The log lists every recorded fix, including those skipped for distance, and is written
        // before location updates stop.
        FileLogUtils.writeLocationDataLog(latLngPoints.size() + "  " + latLngPoints.toString() + "\n");
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper.release();
        }
        locationHelper = null;
    }



    /**
     * In this class it is read only by the log line in onDestroy.
     */
    private List<LatLngBean> latLngPoints = new ArrayList<>();

}
