/*
 * Callbacks a screen implements to show strategy lists that were loaded, updated or saved, an
 * integer progress value, a loading indicator and an empty state.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import com.garmevio.odmframework.device.bean.CoolPlayStrategyBean;

import java.util.List;

public interface StrategyView {
    void showStrategies(List<CoolPlayStrategyBean> strategies);

    void showUpdatedStrategies(List<CoolPlayStrategyBean> strategies);

    void showSavedStrategies(List<CoolPlayStrategyBean> strategies);

    void showProgress(int incremented);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
