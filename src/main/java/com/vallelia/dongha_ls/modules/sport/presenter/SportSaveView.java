/*
 * Callbacks for the result of uploading a workout; both pass the workout detail so the view can
 * show it.
 */
package com.vallelia.dongha_ls.modules.sport.presenter;

import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;

/**
 * 保存运动数据视图
 */
public interface SportSaveView {

    void showSaveError(AGException exception, SportDetailEntity sportDetailEntity);

    void showSaveSuccess(SportDetailEntity sportDetailEntity);

}
