/*
 * Shows the temporary goal values held by the application and saves the current user's info, on
 * top of the goal loading inherited from GoalSyncPresenter. showTargetValues reads the
 * application's tempTarget on each call, substitutes a default for each zero field and pushes both
 * value sets to the view. refreshUserInfo sends the current user together with the stored login
 * platform type and reports success or failure. The goal hooks forward received goals, errors and
 * saves to the view.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.modules.login.entity.TempTargetBean;
import com.vallelia.dongha_ls.modules.me.history.GoalSyncPresenter;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.UnitUtils;
import com.garmevio.odmframework.callback.BaseCallback;

public class TempTargetPresenter extends GoalSyncPresenter<SecurityView> {
    private TempTargetBean tempTargetBean;

    public Units getUnits() { return getDevicePresenter().getUnits(); }

    public void showTargetValues(int targetType) {
        tempTargetBean = DongHaLSApplication.getInstance().tempTarget;

        int itemName;
        int rightValue;
        // For targetType 2 the distance goes through UnitUtils.kmToMile and Math.round, with a
        // default of 3. Any other type uses the raw value with a default of 5, so a tempDistance
        // of 0 gives 3 or 5.
        if (2 == targetType) {
            rightValue = (tempTargetBean.tempDistance == 0) ? 3 : Math.round(UnitUtils.kmToMile(tempTargetBean.tempDistance));
            itemName = 16;
        } else {
            rightValue = (tempTargetBean.tempDistance == 0) ? 5 : tempTargetBean.tempDistance;
            itemName = 27;
        }
        if(isViewAttached()) {
            getView().showStepGoal(54, 16, 180.0F, itemName, 49);
            // Each zero field falls back to its default: 8000 steps, 8.0 sleep, 65.0 weight and
            // 1000 calories. For example, tempSteps 0 shows 8000, while 9500 is shown as is.
            getView().showSportGoal(tempTargetBean.tempSteps == 0 ? 8000 : tempTargetBean.tempSteps,
                                    tempTargetBean.tempSleep == 0 ? 8.0 : tempTargetBean.tempSleep,
                                    tempTargetBean.tempWeight == 0 ? 65.0F : tempTargetBean.tempWeight,
                                    rightValue,
                                    tempTargetBean.tempCalary == 0 ? 1000 : tempTargetBean.tempCalary);
        }
    }

    public void refreshUserInfo() {
        UserInfoDomain userInfo = getUserPresenter().getCurrentUser();
        // -1 is passed when no login platform type has been stored.
        int platformType = (int) SpUtils.getValue("CURRENT_LOGIN_PLAT_FORM_KEY", -1);
        getUserPresenter().updateUserInfo(DongHaLSApplication.getInstance(), userInfo, platformType, new BaseCallback() {
            @Override
            public void success(Object o) {
                if(isViewAttached()) {
                    getView().notifySuccess();
                }
            }

            @Override
            public void error(AGException exception) {
                if(isViewAttached()) {
                    getView().notifyFailure(exception);
                }
            }
        });
    }

    @Override
    protected void onGoalReceived(GoalDomain goal) {
        if(isViewAttached()) {
            getView().showGoal(goal);
        }
    }

    @Override
    protected void onGoalError(AGException exception) {
        if(isViewAttached()) {
            getView().showGoalError(exception);
        }
    }

    /**
     * A completed save is shown through showNoGoal on the view.
     */
    @Override
    protected void onGoalSaved() {
        if(isViewAttached()) {
            getView().showNoGoal();
        }
    }
}
