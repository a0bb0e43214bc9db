/*
 * Goal screen presenter built on GoalSyncPresenter: the hooks for received goals, errors and saves
 * forward to the view only while one is attached. setDistUnit pushes fixed step and sport goal
 * values, where only the stride and the fourth sport value depend on the gender argument.
 */
package com.vallelia.dongha_ls.modules.me.history;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.GoalDomain;
import com.vallelia.ble.protocol.model.Units;

public class GoalPresenter extends GoalSyncPresenter<GoalView> {

    public Units getUnits() {
        return getDeviceConfigPresenter().getUnits();
    }

    public void setDistUnit(int gender) {
        // Gender 2 selects 16 and 3; any other value keeps 27 and 5.
        int stride = 27;
        int count = 5;
        if (2 == gender) {
            stride = 16;
            count = 3;
        }
        if (isViewAttached()) {
            getView().showStepGoal(54, 16, 180, stride, 49);
            getView().showSportGoal(8000, 8, 65, count, 1000);
        }
    }

    @Override
    protected void onGoalReceived(GoalDomain goal) {
        if (isViewAttached()) {
            getView().showGoal(goal);
        }
    }

    @Override
    protected void onGoalError(AGException error) {
        if(isViewAttached()) {
            getView().showGoalError(error);
        }
    }

    @Override
    protected void onGoalSaved() {
        // The view's showNoGoal is its save-success step: a toast, the goal broadcast, then close.
        if(isViewAttached()) {
            getView().showNoGoal();
        }
    }
}
