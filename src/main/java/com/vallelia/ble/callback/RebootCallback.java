package com.vallelia.ble.callback;

/**
 * Result of asking the band to restart.
 */
public class RebootCallback {

    public interface ICallBack {
        void onSuccess();

        void onFailed();
    }
}
