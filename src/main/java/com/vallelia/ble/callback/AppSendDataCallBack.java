package com.vallelia.ble.callback;

/**
 * Result of data the app pushes to the band for display (weather, message notices).
 */
public class AppSendDataCallBack {

    public enum DataType {
        WEATHER, NEW_MESSAGE
    }

    public interface ICallBack {
        void onSuccess(DataType type);

        void onFailed(DataType type);
    }
}
