/*
 * Callbacks a screen implements to follow a firmware update: errors, loaded device info,
 * preparation, DFU mode entry, progress done, finish and cancel.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.ble.protocol.model.BasicInfo;

public interface DfuView {
    void onError(AGException e);

    void onInfoLoaded(BasicInfo info);

    void onPrepared();

    void onDfuModeEntered();

    void onProgressDone();

    void onFinished();

    void onCancelled();
}
