/*
 * Reports a firmware upgrade's progress percentage, its success or BleDFUState failure reason, and
 * its completion.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import com.vallelia.ble.dfu.BleDFUState;

public interface DfuListener {
    /**
     * 升级成功
     */
    void onDfuSuccess();

    /**
     * 升级进度百分比
     */
    void onProgress(int percent);

    /**
     * 升级失败
     */
    void onFailed(BleDFUState.FailReason failReason);

    /**
     * 升级完成
     */
    void onComplete();
}
