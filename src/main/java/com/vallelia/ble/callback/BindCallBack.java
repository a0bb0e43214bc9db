package com.vallelia.ble.callback;

/**
 * Result of binding the connected band. onNeedAuth means the band shows a code that the app must
 * send back with BLEManager.setBindAuth.
 */
public class BindCallBack {

    public enum BindFailedError {
        /** The band is already bound and refuses a new bind. */
        ERROR_DEVICE_ALREADY_IN_BIND_STATE,
        /** The code sent with setBindAuth is not the one the band shows. */
        ERROR_AUTH_CODE_WRONG,
        /** No band is connected. */
        ERROR_DEVICE_NOT_CONNECTED
    }

    public interface ICallBack {
        void onSuccess();

        void onFailed(BindFailedError error);

        void onCancel();

        void onReject();

        void onNeedAuth();
    }
}
