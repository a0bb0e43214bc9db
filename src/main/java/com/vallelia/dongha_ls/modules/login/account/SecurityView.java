/*
 * Goal-display callbacks from GoalView, plus success and failure notices for user-info updates.
 */
package com.vallelia.dongha_ls.modules.login.account;

import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.modules.me.history.GoalView;

public interface SecurityView extends GoalView{
    void notifySuccess();
    void notifyFailure(AGException exception);
}
