/*
 * Callbacks through which a presenter delivers a loaded workout detail or the error that stopped
 * the load.
 */
package com.vallelia.dongha_ls.modules.sport.presenter;

import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;

/**
 * 运动详情的视图接口
 */
public interface SportDetailResultView {

    void showSportDetail(SportDetailEntity detail);

    void showLoadError(AGException exception);

}
