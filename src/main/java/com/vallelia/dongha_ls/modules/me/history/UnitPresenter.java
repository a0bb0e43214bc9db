/*
 * Unit settings presenter over the device config presenter: setPendingUnits only stages units,
 * while saveUnits stores them and reports success or failure to the view when one is attached.
 */
package com.vallelia.dongha_ls.modules.me.history;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.base.BasePresenter;

public class UnitPresenter extends BasePresenter<UnitView> {

    public Units getUnits() {
        return getDeviceConfigPresenter().getUnits();
    }

    /**
     * 设置单位 等待同步
     */
    public void setPendingUnits(Units units) {
        // No callback is given here; the view hears nothing until saveUnits runs.
        getDeviceConfigPresenter().setUnitPending(units);
    }

    /**
     * 单位保存
     */
    public void saveUnits(Units units) {
        // Either result is dropped if the view has detached in the meantime.
        getDeviceConfigPresenter().setUnit(units, new BaseCallback() {
            @Override
            public void success(Object object) {
                if(isViewAttached()) {
                    getView().onUnitSaved();
                }
            }

            @Override
            public void error(AGException e) {
                if(isViewAttached()) {
                    getView().onUnitSaveFailed();
                }
            }
        });
    }
}
