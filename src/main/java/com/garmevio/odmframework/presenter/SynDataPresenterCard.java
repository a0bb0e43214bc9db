/*
 * Moves device-configuration and goal data between the local database and the server through
 * AngleFitSdk. Configuration upload depends on the stored upload flag: a config already marked 1
 * is skipped unless forced, and the flag is set to 1 only after the server accepts the upload.
 * Goal recovery downloads the server goal, fills zero fields with defaults and saves it.
 * setGoaltoServer saves the local copy only after the server accepts the new goal.
 */
package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.GoalBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.model.DeviceConfigConverter;
import com.garmevio.odmframework.model.DeviceConfigData;
import com.google.gson.JsonObject;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;

/**
 * 数据同步
 */
public class SynDataPresenterCard extends LywPresenterCard {

    /**
     * Non-forced upload, so it returns at once when the stored config already has upload flag 1.
     */
    public void synDeviceConfigToServer() {
        synDeviceConfigToServer(false);
    }

    /**
     * 上传设备配置信息到服务器
     *
     * @param isForceUpload 是否强制进行上传
     */
    public void synDeviceConfigToServer(final boolean isForceUpload) {
        final DeviceConfigDomain domain = DatabaseManager.getInstance().getDeviceConfig();
        // Flag 1 means the stored config already matches the server; isForceUpload true sends it
        // anyway.
        if (domain.getUpload() == 1 && !isForceUpload) return;
        DeviceConfigData deviceConfigData = DeviceConfigConverter.toModel(domain);
        JsonObject param = new JsonObject();
        // The config model is serialized to a JSON string and sent as the string value of items,
        // the same nested-string form that getDeviceConfigAndSave parses back.
        param.addProperty("items", JsonUtils.toJson2(deviceConfigData));
        param.addProperty("userId", domain.getUserId());
        Logger.logInfo("synData-->上传isForceUpload:" + isForceUpload + "---" + param.toString());
        AngleFitSdk.getInstance().updateDeviceConfig(param, new ResultCallback<String>() {
            @Override
            public void success(String result) {
                Logger.logInfo("*****************上传配置信息  success。。。。。。。。。。。。。。。。");
                // The domain read before the request is flagged 1 and saved again; on error the
                // flag is left as it was, so a later non-forced call sends it again.
                domain.setUpload(1);
                DatabaseManager.getInstance().saveDeviceConfig(domain);
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("*****************上传配置信息  error。" + e.toString());
            }
        });
    }

    /**
     * 获取本地单位配置信息
     */
    public Units getUnits() {
        return DatabaseManager.getInstance().getUnits();
    }

    /**
     * 恢复用户的目标设置数据
     */
    public void recoverGoals(final BaseCallback<GoalDomain> callback) {
        AngleFitSdk.getInstance().getGoal(BusImpl.getInstance().getCurrentUserId(), new ResultCallback<GoalBean>() {

            @Override
            public void success(GoalBean goalBean) {
                // A null goal reports success(null) and saves nothing.
                if (goalBean == null) {
                    if (callback != null)
                        callback.success(null);
                    return;
                }
                // Each zero field gets a fixed default before saving, for example a step goal of 0
                // is stored as 8000 and a weight of 0.0f as 65.0f; non-zero values pass through
                // unchanged.
                if (goalBean.getStepNumber() == 0) {
                    goalBean.setStepNumber(8000);
                }

                if (goalBean.getCalories() == 0) {
                    goalBean.setCalories(1000);
                }

                if (goalBean.getDistances() == 0) {
                    goalBean.setDistances(5000);
                }

                if (goalBean.getWeight() == 0.0f) {
                    goalBean.setWeight(65.0f);
                }

                if (goalBean.getSleepTime() == 0) {
                    goalBean.setSleepTime(480);
                }
                GoalDomain domain = new GoalDomain();
                domain.setUserId(goalBean.getUserId());
                domain.setGoalStep(goalBean.getStepNumber());
                domain.setGoalSleep(goalBean.getSleepTime());
                domain.setGoalWeigthFloat(goalBean.getWeight());
                domain.setGoalCalory(goalBean.getCalories());
                domain.setGoalDistance(goalBean.getDistances());
                // Marked 1 because the values came from the server, even when defaults were filled
                // in here.
                domain.setUpload(1);
                DatabaseManager.getInstance().saveGoal(domain);
                if (callback != null)
                    callback.success(domain);
            }

            @Override
            public void error(AGException e) {
                if (callback != null)
                    callback.error(e);
            }
        });
    }


    /**
     * 设置一个新的 目标到服务器
     */
    public void setGoaltoServer(final GoalBean goalBean, final BaseCallback<GoalDomain> callback) {
        // The bean's user id is overwritten with the current user before sending, so the stored
        // domain always carries the current id.
        goalBean.setUserId(BusImpl.getInstance().getCurrentUserId());
        AngleFitSdk.getInstance().setGoal(goalBean, new ResultCallback<String>() {
            @Override
            public void success(String result) {
                // The local save happens only in the success path; on error nothing is stored and
                // the caller receives the exception.
                GoalDomain domain = new GoalDomain();
                domain.setUserId(goalBean.getUserId());
                domain.setGoalStep(goalBean.getStepNumber());
                domain.setGoalSleep(goalBean.getSleepTime());
                domain.setGoalWeigthFloat(goalBean.getWeight());
                domain.setGoalDistance(goalBean.getDistances());
                domain.setGoalCalory(goalBean.getCalories());
                domain.setUpload(1);
                DatabaseManager.getInstance().saveGoal(domain);
                if (callback != null)
                    callback.success(domain);
            }

            @Override
            public void error(AGException e) {
                if (callback != null)
                    callback.error(e);
            }
        });
    }

}
