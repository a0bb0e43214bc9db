/*
 * Holds one workout's detail: its target, a growing list of per-point pace and position entries,
 * sampled heart rates and a history-detail domain. isGotTarget compares the domain's totals with
 * targetValue, using the rule that targetType selects. getUpLoadItemsEntity flattens the points
 * and heart rates into the array lists of an UpLoadItemsEntity once, then keeps returning that
 * object. Points and heart rates must therefore be in place before the upload entity is first
 * read.
 */
package com.vallelia.dongha_ls.modules.sport.entity;

import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportDetailEntity implements Serializable {
    /**
     * 目标
     */
    private String target;
    /**
     * 每公里路程对应的速度和经纬度
     */
    private List<LatlngAndSpeedEntity> positionSpeed;

    private List<Integer> avgHrValues;
    /**
     * 上传时使用的实体
     */
    private UpLoadItemsEntity upLoadItemsEntity;

    private SportHistoryDetailDomain detailDomain;
    //运动本地ID
    public String dataResultId;


    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<LatlngAndSpeedEntity> getPositionSpeed() {
        if (positionSpeed == null) {
            // Created on first access, so this getter never returns null; the synchronized wrapper
            // serializes single add calls made from different threads.
            positionSpeed = Collections.synchronizedList(new ArrayList<LatlngAndSpeedEntity>());
        }
        return positionSpeed;
    }

    public void setPositionSpeed(List<LatlngAndSpeedEntity> positionSpeed) {
        this.positionSpeed = positionSpeed;
    }

    public void addPointSpeed(LatlngAndSpeedEntity entity) {
        // Goes through the getter so that the list exists before the add.
        getPositionSpeed().add(entity);
    }

    public SportHistoryDetailDomain getDetailDomain() {
        return detailDomain;
    }

    public void setDetailDomain(SportHistoryDetailDomain detailDomain) {
        this.detailDomain = detailDomain;
    }

    private int targetValue;
    private int targetType;//距离等类型

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    /**
     * 是否达成目标
     *
     * @return -1 不可判定 0 未达成 1 达成
     */
    public int isGotTarget() {
        // A zero target means there is nothing to judge, whatever the type.
        if (targetValue == 0) {
            return -1;
        }
        // For types 2, 3 and 4 detailDomain must already be set. A blank or null string counts as
        // not reached, and a non-numeric one makes Float.valueOf throw NumberFormatException. For
        // type 2 the distance string is divided by 1000 first: "5200" against a target of 5 gives
        // 5.2 >= 5, so 1.
        if (targetType == 2) {
            //距离
            return (StringUtils.isNotBlankOrNull(detailDomain.getDistance()) && (Float.valueOf(detailDomain.getDistance()) / 1000f) >= targetValue) ? 1 : 0;
        } else if (targetType == 3) {
            //卡路里
            return (StringUtils.isNotBlankOrNull(detailDomain.getCalorie()) && Float.valueOf(detailDomain.getCalorie()) >= targetValue) ? 1 : 0;
        } else {
            if (targetType == 4) {
                //时长
                Logger.logInfo("时长目标值：" + targetValue);
                // Total time is divided by 60 before the comparison: "1500" gives 25, which
                // reaches a target of 25.
                return (StringUtils.isNotBlankOrNull(detailDomain.getTotalTime()) && Float.valueOf(detailDomain.getTotalTime()) / 60f >= targetValue) ? 1 : 0;
            } else {
                //无目标
                return -1;
            }
        }
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public List<Integer> getAvgHrValues() {
        return avgHrValues;
    }

    public void setAvgHrValues(List<Integer> avgHrValues) {
        this.avgHrValues = avgHrValues;
    }

    public UpLoadItemsEntity getUpLoadItemsEntity() {
        // Once built or set, the same object is returned, so points or heart rates added later do
        // not appear in it.
        if (upLoadItemsEntity != null) {
            return upLoadItemsEntity;
        }
        List<Integer[]> avgHrItems = new ArrayList<>();
        List<Double[]> latlngs = new ArrayList<>();
        List<Float[]> paces = new ArrayList<>();
        if (getPositionSpeed() != null) {
            for (LatlngAndSpeedEntity entity : getPositionSpeed()) {
                if (entity == null) {
                    continue;
                }
                // Each non-null point becomes a four-value row: average pace, latitude, longitude
                // and the getKmFlag value, in that order.
                latlngs.add(new Double[]{Double.valueOf(entity.getAvgPaceSpeed()), Double.valueOf(entity.getLatitude()), Double.valueOf(entity.getLongitude()), Double.valueOf(entity.getKmFlag())});
                // Each pace row pairs a constant 5 with the same pace value; the heart-rate rows
                // below use the same leading 5.
                paces.add(new Float[]{5f, Float.valueOf(entity.getAvgPaceSpeed())});
            }
        }
        if (getAvgHrValues() != null) {
            for (Integer avgHr : getAvgHrValues()) {
                avgHrItems.add(new Integer[]{5, avgHr});
            }
        }
        if (upLoadItemsEntity == null) {
            upLoadItemsEntity = new UpLoadItemsEntity();
        }
        upLoadItemsEntity.setHeartRates(avgHrItems);
        upLoadItemsEntity.setLatlngs(latlngs);
        upLoadItemsEntity.setPaces(paces);
        return upLoadItemsEntity;
    }

    public void setUpLoadItemsEntity(UpLoadItemsEntity upLoadItemsEntity) {
        this.upLoadItemsEntity = upLoadItemsEntity;
    }

    public String getDataResultId() {
        return dataResultId;
    }

    public void setDataResultId(String dataResultId) {
        this.dataResultId = dataResultId;
    }
}
