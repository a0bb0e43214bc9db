package com.vallelia.ble.callback;

/**
 * Result of unbinding the connected band.
 */
public class UnbindCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailed();
    }
}
