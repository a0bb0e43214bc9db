/*
 * Decides whether a finished workout may be saved, and uploads it. The workout lives in the sport
 * manager: saveSport stamps its end time, date and user id, uploads it, and on success stores the
 * returned result id on it before handing it to SportSaveView. On failure the view gets the error
 * together with that same detail. The other methods read or set sport type, status and start on
 * that manager.
 */
package com.vallelia.dongha_ls.modules.sport.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NumberUtils;

/**
 * save the sport result data and report the result to the view
 */
public class SportSavePresenter extends BasePresenter<SportSaveView> {

     /**
      * Minimum count time for saving, compared with getSportManager().getCountTime().
      */
     int minDuration=60;

    /**
     * Falls back to RUN when nothing is stored under SPORT_TYPE.
     */
    public SportType getSportType() {
        return getSportManager().get("SPORT_TYPE") != null ?
                (SportType) getSportManager().get("SPORT_TYPE")
                : SportType.RUN;
    }

    public void startSport() {
        getSportManager().setStartSport();
    }

    public SportDetailEntity getSportDetail2(){
        return  getSportManager().getSportDetail();
    }

    public boolean canSaveSport(SportType sportType) {
        Logger.logInfo("sportMove-->" + getSportManager().getCountTime());
        // Distance sports save once the distance reaches 100 or the count time reaches
        // minDuration; e.g. distance 80 with time 70 saves through time, 120 with 10 saves through
        // distance, and 80 with 59 does not save.
        if (sportType.isDistance() &&
                (NumberUtils.parseFloatOrZero(getSportManager().getSportDetail().getDetailDomain().getDistance()) >=100f
                        || getSportManager().getCountTime() >=minDuration)) {

            Logger.logInfo("sportMove-->距离="+getSportManager().getSportDetail().getDetailDomain().getDistance()+"时间="+getSportManager().getCountTime());
            return true;
        }
        // Other sports save on time alone, e.g. 60 saves and 59 does not.
        if (sportType.isDistance() == false && getSportManager().getCountTime() >=minDuration) {
            Logger.logInfo("sportMove--> 非轨迹运动，大于1分钟，可以保存");
            return true;
        }
        return false;
    }

    public void updateSportStatus(boolean startSport) {
        getSportManager().changeSportStatus(startSport);
    }


    public void saveSportStatus(int sportStatus) {
        getSportManager().set("SPORT_STATUS", sportStatus);
    }

    public void saveSport() {
        //更新运动结束时间和日期
        getSportManager().getSportDetail().getDetailDomain().setEndTime(getSportManager().getTimeMatch(System.currentTimeMillis()));
        getSportManager().getSportDetail().getDetailDomain().setDate(DateUtils.currentDate());
        //更新用户id
        getSportManager().getSportDetail().getDetailDomain().setUserId(BusImpl.getInstance().getCurrentUserId());

        SportDetailEntity detail = getSportManager().getSportDetail();
        if (detail == null) {
            return;
        }
        getSportModel().upload(detail, new BaseCallback() {
            @Override
            public void success(Object o) {
                onSaveSuccess((String) o);
            }

            @Override
            public void error(AGException exception) {
                if (isViewAttached()) {
                    getView().showSaveError(exception, getSportManager().getSportDetail());
                }
            }

            /**
             * 保存成功
             * @param dataResultId
             */
            public void onSaveSuccess(String dataResultId) {
                // The result id is written onto the detail kept by the sport manager, so later
                // reads of that detail carry it.
                getSportManager().getSportDetail().setDataResultId(dataResultId);
                if (isViewAttached()) {
                    getView().showSaveSuccess(getSportManager().getSportDetail());
                }
            }
        });
    }
}
