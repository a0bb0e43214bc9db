/*
 * Goal screen contract: GoalPresenter calls the two goal-value methods from setDistUnit and the
 * other three from its sync hooks.
 */
package com.vallelia.dongha_ls.modules.me.history;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.GoalDomain;

public interface GoalView {
    void showSportGoal(int calory, double sportTime, float sleep, int calories, int longestDistance);
    void showStepGoal(int calory, int stepCount, float sleep, int stride, int distance);
    void showGoal(GoalDomain goalDomain);
    void showGoalError(AGException e);
    void showNoGoal();
}
