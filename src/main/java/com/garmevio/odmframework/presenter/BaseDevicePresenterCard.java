/*
 * Base class for device presenters. Each instance holds its own BaseNewADDevice, a main-thread
 * Handler and the ProtocolUtils singleton, and destroy clears the handler's queue.
 */
package com.garmevio.odmframework.presenter;

import android.os.Handler;
import android.os.Looper;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

/**
 * 设备操作相关的基础presenter
 */

public class BaseDevicePresenterCard extends LywPresenterCard {

    protected BaseNewADDevice baseADDevice = new BaseNewADDevice();
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected ProtocolUtils protocolUtils = ProtocolUtils.getInstance();

    protected String getUserId() {
        return BusImpl.getInstance().getCurrentUserId();
    }

    public void close() {
        baseADDevice.close();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null token removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
