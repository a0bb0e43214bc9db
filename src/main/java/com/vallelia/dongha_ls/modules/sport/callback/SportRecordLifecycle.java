/*
 * Steps a sport recorder goes through: prepare, start, then stop.
 */
package com.vallelia.dongha_ls.modules.sport.callback;

public interface SportRecordLifecycle {

    //准备运动
    void prepareRecording();

    //开始运动
    void startRecording();

    //停止运动
    void stopRecording();
}
