/*
 * Loads pages of cool-play strategies for the app's language and sends them to the view according
 * to an event code chosen by the caller. On success, the latest non-null page is kept in
 * coolPlayBean and its content list goes to the view method matching the code. A null page or
 * empty content shows the empty state instead. On failure, the event code chooses between showing
 * progress, hiding loading or showing loading.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.CoolPlayBean;
import com.garmevio.odmframework.device.bean.CoolPlayStrategyBean;
import com.garmevio.odmframework.device.bean.DownloadFileInfo;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.vallelia.dongha_ls.util.AppUtils;

import java.util.List;

public class CoolPlayPresenter extends DfuUpdater<StrategyView> {
    private CoolPlayBean coolPlayBean;

    @Override
    public void onDownloaded(DownloadFileInfo info) {

    }

    @Override
    public void onError2(AGException exception) {

    }

    public void loadStrategy(int pageIndex, final int event) {
        // Each page asks for 10 entries; pageIndex is passed through unchanged.
        AngleFitSdk.getInstance().getCoolplayStrategy(AppUtils.getLanguage(), pageIndex, 10, new ResultCallback() {
            @Override
            public void success(Object o) {
                handleBean((CoolPlayBean) o);
            }

            public void handleBean(CoolPlayBean bean) {
                if (bean != null) {
                    coolPlayBean = bean;
                    List<CoolPlayStrategyBean> data = coolPlayBean.getContent();
                    if (data != null && data.size() > 0) {
                        // Events 1 and 5 share the updated path, 2 shows a plain list and 3 the
                        // saved list; any other code, such as 4, leaves the view untouched when
                        // data arrives.
                        if (event == 1 || event == 5) {
                            if(isViewAttached()) getView().showUpdatedStrategies(data);
                        } else if (event == 2) {
                            if(isViewAttached()) getView().showStrategies(data);
                        } else if (event == 3) {
                            if(isViewAttached()) getView().showSavedStrategies(data);
                        }
                    } else {
                        if(isViewAttached()) getView().showEmpty();
                    }
                } else {
                    if(isViewAttached()) getView().showEmpty();
                }
            }

            @Override
            public void error(AGException e) {
                // Event 4 hides the loading state, and any code other than 1, 4 or 5 shows it.
                if (event == 1 || event == 5) {
                    if(isViewAttached()) getView().showProgress(event);
                } else if (event == 4) {
                    if(isViewAttached()) getView().hideLoading();
                } else {
                    if(isViewAttached()) getView().showLoading();
                }
            }
        });
    }
}
