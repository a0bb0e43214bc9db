/*
 * Reads the stored do-not-disturb settings and sends new ones to the device, telling an attached
 * view whether the write succeeded. getDoNotDisturb2 returns what the device manager holds right
 * away, while setDoNotDisturb answers later through onSuccess or onError.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.solmeza.multi.nativedatabase.DoNotDisturb;

public class DoNotDisturbPresenter extends BasePresenter<StatusCallback> {
    public DoNotDisturb getDoNotDisturb2() {
        return getDeviceManager().getDoNotDisturb();
    }

    public void setDoNotDisturb(DoNotDisturb doNotDisturb) {
        getDeviceManager().setDisturbMode(doNotDisturb, new BaseCallback() {
            @Override
            public void success(Object o) {
                if (isViewAttached()) {
                    getView().onSuccess();
                }
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onError();
                }
            }
        });
    }
}
