/*
 * Loads one workout's detail by result id and hands either the detail or the error to the attached
 * SportDetailResultView; each callback first checks that the view is still attached.
 */
package com.vallelia.dongha_ls.modules.sport.presenter;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.base.BasePresenter;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.library.utils.NetworkUtils;

/**
 * 获取运动详情数据
 */
public class SportDetailPresenter extends BasePresenter<SportDetailResultView> {

    public void loadSportDetail(String resultId) {
        // With no network it reports an AGException with code -10101 and makes no request.
        if (!NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            if (isViewAttached()) {
                getView().showLoadError(new AGException(-10101));
            }
            return;
        }
        getSportModel().getSportDetail(resultId, new BaseCallback() {
            @Override
            public void success(Object o) {
                // The model's result is cast to SportDetailEntity with no type check.
                onDetailLoaded((SportDetailEntity) o);
            }

            public void onDetailLoaded(SportDetailEntity sportDetail) {
                if (isViewAttached()) {
                    getView().showSportDetail(sportDetail);
                }
            }

            @Override
            public void error(AGException exception) {
                if (isViewAttached()) {
                    getView().showLoadError(exception);
                }
            }
        });
    }

    /**
     * A sport has a track exactly when its SportType is a distance type.
     */
    public boolean hasTrack(int sportType) {
        return SportType.getTypeByKey(sportType).isDistance();
    }

}
