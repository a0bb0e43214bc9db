/*
 * SettingCallback adapts the BLE setting callback to a BaseCallback and adds a timeout. The
 * constructor posts a 10-second timer on the main looper. Success, failure or the timer, whichever
 * comes first, unregisters this instance from BLEManager. Success and failure also cancel the
 * pending timer. Success always reports true and discards the returned data.
 */
package com.garmevio.odmframework.callback;

import android.os.Handler;
import android.os.Looper;

import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.library.utils.Logger;

public class SettingCallback implements SettingCallBack.ICallBack {

    private BaseCallback baseCallback;
    /**
     * Milliseconds, so the default timeout is 10 seconds.
     */
    private static final int TIME_OUT = 10000;
    private Handler handlerTimeOut;

    public SettingCallback(BaseCallback baseCallback){
        handlerTimeOut = new Handler(Looper.getMainLooper());
        this.baseCallback = baseCallback;
        setTimeOut(TIME_OUT);
    }

    @Override
    public void onSuccess(SettingCallBack.SettingType settingType, Object data) {
        BLEManager.unregisterSettingCallBack(this);
        // Each instance owns its handler, so clearing all of its messages removes only this
        // instance's timers.
        handlerTimeOut.removeCallbacksAndMessages(null);
        if(baseCallback == null)
        {
            return;
        }
        baseCallback.success(true);
    }

    /**
     * The pending timer reads this field when it fires, so it reports to whichever callback is
     * current then.
     */
    public SettingCallback setBaseCallback(BaseCallback baseCallback) {
        this.baseCallback = baseCallback;
        return this;
    }

    @Override
    public void onFailed(SettingCallBack.SettingType settingType) {
        BLEManager.unregisterSettingCallBack(this);
        handlerTimeOut.removeCallbacksAndMessages(null);
        if(baseCallback == null)
        {
            return;
        }
        baseCallback.error(new AGException(-1, "设置失败"+settingType));
    }

    /**
     * Each call posts one more delayed runnable. Success or failure cancels all of them.
     */
    public SettingCallback setTimeOut(int time)
    {
        handlerTimeOut.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no callback set, a firing timer does nothing, not even unregister.
                if(baseCallback != null)
                {
                    Logger.logInfo("发送命令超时了.....");
                    BLEManager.unregisterSettingCallBack(SettingCallback.this);
                    baseCallback.error(new AGException(-1, "发送命令超时....."));
                }
            }
        },time);
        return this;
    }
}
