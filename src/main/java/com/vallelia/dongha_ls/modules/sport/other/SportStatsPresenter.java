/*
 * Derives post-session figures from the sport type and a list of LatlngAndSpeedEntity samples. It
 * computes calories from weight and distance, plus the average, maximum, minimum and spread of
 * both pace and speed. Pace results come back as formatted strings and speed results as raw
 * floats.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.dongha_ls.modules.sport.entity.LatlngAndSpeedEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.solmeza.multi.util.SportCalculateUtil;

import java.util.List;

public class SportStatsPresenter extends BasePresenter {
    private SportType sportType;

    public SportStatsPresenter(SportType sportType) {
        this.sportType = sportType;
    }

    /**
     * 距离类运动系数
     */
    private double getCoefficient() {
        // Null and non-distance types get 1, and distance types not listed below keep the walking
        // value 0.8214.
        if (sportType == null || !sportType.isDistance()) {
            return 1;
        }
        double coefficient = 0.8214;
        if (sportType == SportType.WALKTHONS || sportType == SportType.ONFOOT) {
            coefficient = 0.8214;
        } else if (sportType == SportType.RUN) {
            coefficient = 1.036;
        } else if (sportType == SportType.CYCLING) {
            coefficient = 0.6142;
        }
        return coefficient;

    }

    public int calcCalories(int km) {
        // 非距离类运动不计算卡路里，显示 0
        if (!sportType.isDistance()) {
            return 0;
        }
        // The argument goes through metersToKm first; with weight 60 and a converted distance of
        // 5, RUN gives 60 × 5 × 1.036 = 310.8, which the cast truncates to 310.
        return (int) (getUserManager().getCurrentUser().getWeight() * TimeFormatUtils.metersToKm(km) * getCoefficient());
    }

    private String getAvgPaceText(List<LatlngAndSpeedEntity> splitDataBeans) {

        // A null or empty list is formatted as zero instead of dividing by a size of 0.
        if (splitDataBeans == null || splitDataBeans.isEmpty()) {
            return TimeFormatUtils.formatFeetInches(0, 0);
        }
        float avgPaceTotal = 0;
      for (LatlngAndSpeedEntity splitDataBean : splitDataBeans) {
          avgPaceTotal += splitDataBean.getAvgPaceSpeed();
      }
        return TimeFormatUtils.formatFeetInchesValue(avgPaceTotal / splitDataBeans.size());
    }

    public String[] getPaceStats(List<LatlngAndSpeedEntity> splitDataBeans) {
        String [] paceRelatedSpeed=new String[4];
            paceRelatedSpeed[0]=getAvgPaceText( splitDataBeans);
            float maxPace=0;
            float minPace=0;
            // This loop reads the list directly, so callers must pass a non-null list even though
            // getAvgPaceText accepts null.
            for (LatlngAndSpeedEntity splitDataBean : splitDataBeans) {
                if(splitDataBean.getAvgPaceSpeed()>maxPace){
                    maxPace=splitDataBean.getAvgPaceSpeed();
                }
                // A minimum of zero means none has been found yet, so zero samples are skipped.
                // Paces 0, 5 and 3 give max 5, min 3 and offset (5 − 3) / 2 + 0.5 = 1.5; if every
                // pace is zero, the minimum stays 0.
                if(splitDataBean.getAvgPaceSpeed()!=0&&(minPace==0||splitDataBean.getAvgPaceSpeed()<minPace)){
                    minPace=splitDataBean.getAvgPaceSpeed();
                }
            }
             paceRelatedSpeed[1]=TimeFormatUtils.formatFeetInchesValue(maxPace);
            paceRelatedSpeed[2]=TimeFormatUtils.formatFeetInchesValue(minPace);
            paceRelatedSpeed[3]=TimeFormatUtils.formatFeetInchesValue(rangeOffset(maxPace,minPace));


            return paceRelatedSpeed;

    }
    public float[] getSpeedStats(List<LatlngAndSpeedEntity> bandSpeedEntities, int sportType, long time) {
        if (bandSpeedEntities == null || bandSpeedEntities.isEmpty()){
           return null;
        }
        float[] paceRelatedSpeed = new float[4];
        //平均速度
        paceRelatedSpeed[0] = SportCalculateUtil.getBandAvgSpeed(time, sportType);
        //最大速度
        float maxSpeed =0;
        float minSpeed=0;
        for (LatlngAndSpeedEntity bandSpeedEntity : bandSpeedEntities) {
            if(bandSpeedEntity.getCurrentSpeed()>maxSpeed){
                maxSpeed=bandSpeedEntity.getCurrentSpeed();
            }
            if(bandSpeedEntity.getCurrentSpeed()!=0&&(minSpeed==0||bandSpeedEntity.getCurrentSpeed()<minSpeed)){
                minSpeed=bandSpeedEntity.getCurrentSpeed();
            }
        }
        paceRelatedSpeed[1] = maxSpeed;
        //最小速度
        paceRelatedSpeed[2] = minSpeed;
        //偏差值（最大速度与最小速度之差的一半）
        paceRelatedSpeed[3] = halfRangeRounded(maxSpeed,minSpeed);
        return paceRelatedSpeed;
    }
    private float halfRangeRounded(float maxOrDefault,float min) {
        // Half the range, e.g. (12.5 − 3.2) / 2 = 4.65, is passed to roundFloat with 2.
        return TimeFormatUtils.roundFloat((maxOrDefault - min) / 2, 2);
    }
    private float rangeOffset(float maxOrDefault,float min) {
        // Unlike halfRangeRounded, this adds 0.5 and does no rounding.
        return ((maxOrDefault - min)/ 2)+0.5f;
    }
}
