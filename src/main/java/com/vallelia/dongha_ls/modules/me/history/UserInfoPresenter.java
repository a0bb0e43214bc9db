/*
 * User profile presenter: it saves the user to the device, recomputes stride from height and
 * gender, and reports each outcome to the attached view. Its overrides fetch the user and device
 * config presenters from the shared bus by class name on every call and cast them to the card
 * types, so each method works on whatever the bus returns at that moment. isBind reads the binding
 * flag straight from ProtocolUtils.
 */
package com.vallelia.dongha_ls.modules.me.history;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public Units getUnits3() {
        return getDeviceConfigPresenter().getUnits();
    }

    public AccoutManagerPresenter getAccountManager() {
        return (AccoutManagerPresenter) BusImpl.getInstance()
                .createPresenter(AccoutManagerPresenter.class.getName());
    }

    @Override
    public UserPresenterCard getUserPresenter() {
        return (UserPresenterCard) BusImpl.getInstance().createPresenter(UserPresenterCard.class.getName());
    }

    @Override
    public DeviceConfigPresenterCard getDeviceConfigPresenter() {
        return (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
    }

    public UserInfoDomain getCurrentUser2() {
        return getUserPresenter().getCurrentUser();
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfoDomain user) {
        // Success and failure map to onSyncSuccess and onSyncFailed; neither fires once the view
        // is detached.
        getDeviceConfigPresenter().setSyncUserInfo(user, new BaseCallback() {
            @Override
            public void success(Object object) {
                if (isViewAttached()) {
                    getView().onSyncSuccess();
                }
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onSyncFailed();
                }
            }
        });
    }

    /**
     * 更新步幅
     */
    public void updateStride() {
        // Worked example: height 170 with gender 0 gives 170 times 0.415, about 70.55, cut to 70;
        // gender 1 gives about 70.21, also 70. Any other gender keeps the stored stride.
        UserInfoDomain domain = getCurrentUser2();
        Units unitSetting = getDeviceConfigPresenter().getUnits();
        if (domain.getGender() == 0) {
            unitSetting.stride  = (int) (Math.round(domain.getHeight()) * 0.415f);
        } else if (domain.getGender() == 1) {
            unitSetting.stride  = (int) (Math.round(domain.getHeight()) * 0.413f);
        }
        // Run stride is 1.25 times the walking stride, truncated: 70 gives 87.
        unitSetting.strideRun = (int) (unitSetting.stride * 1.25f);
        // The updated units are saved to the device, and the result goes to the view's unit
        // callbacks, not the sync ones.
        getDeviceConfigPresenter().setUnit(unitSetting, new BaseCallback() {
            @Override
            public void success(Object object) {
                if (isViewAttached()) {
                    getView().onUnitSetSuccess();
                }
            }

            @Override
            public void error(AGException e) {
                if (isViewAttached()) {
                    getView().onUnitSetFailed();
                }
            }
        });
    }

    /**
     * 获取是否绑定设备
     */
    public boolean isBind() {
        return ProtocolUtils.getIsBind();
    }
}
