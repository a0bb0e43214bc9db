/*
 * Base presenter that loads and saves goals and reports the results through abstract hooks, which
 * are called only while a view is attached. loadGoal passes on the recovered goal, or the locally
 * stored goal when recovery returns null or fails. saveGoal sends the values to the server; on
 * success it pushes the returned goal to a bound device and then calls onGoalSaved, and on error
 * it logs and calls onGoalError.
 */
package com.vallelia.dongha_ls.modules.me.history;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.GoalBean;
import com.garmevio.odmframework.domain.GoalDomain;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.library.utils.FileLogUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public abstract class GoalSyncPresenter<V> extends BasePresenter<V> {

    public void loadGoal() {
        getGoalModel().recoverGoals(new BaseCallback() {
            @Override
            public void success(Object model) {
                onGoalRecovered((GoalDomain) model);
            }

            public void onGoalRecovered(GoalDomain model) {
                if (isViewAttached())
                    onGoalReceived(model == null ? DatabaseManager.getInstance().getGoal() : model);
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached())
                    onGoalReceived(DatabaseManager.getInstance().getGoal());
            }
        });
    }

    /**
     * The values are copied into the bean unchanged, with no range checks here.
     */
    public void saveGoal(int step, int sleep, float weight, int distances, int calories) {
        GoalBean goalBean = new GoalBean();
        goalBean.setStepNumber(step);
        goalBean.setSleepTime(sleep);
        goalBean.setWeight(weight);
        goalBean.setDistances(distances);
        goalBean.setCalories(calories);

        getGoalModel().setGoaltoServer(goalBean, new BaseCallback() {
            @Override
            public void success(Object model) {
                onGoalSynced((GoalDomain) model);
            }

            public void onGoalSynced(GoalDomain model) {
                // The device push runs before the attached check, so the device still gets the
                // goal after the view detaches.
                syncGoalToDevice(model);

                if (isViewAttached())
                    onGoalSaved();
            }

            @Override
            public void error(AGException e) {
                if (e != null) {
                    FileLogUtils.writeSetTargetLog(e.toString());
                }
                // A null exception is not logged but is still passed on to onGoalError.
                if (isViewAttached())
                    onGoalError(e);
            }
        });
    }

    private void syncGoalToDevice(GoalDomain model) {
        // Nothing is sent when no device is bound, and the device's reply is ignored in both
        // outcomes.
        if (!ProtocolUtils.getIsBind())
            return;

        getDeviceModel().setSendGoal(model, new BaseCallback() {
            @Override
            public void error(AGException e) {
            }

            @Override
            public void success(Object model) {
            }
        });
    }

    protected abstract void onGoalError(AGException e);

    protected abstract void onGoalReceived(GoalDomain model);

    protected abstract void onGoalSaved();
}
