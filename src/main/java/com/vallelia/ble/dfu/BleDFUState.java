package com.vallelia.ble.dfu;

/**
 * States of a firmware update: prepare, band in DFU mode, progress, then success, failure or
 * cancel.
 */
public class BleDFUState {

    public enum FailReason {
        /** The config lacks the MAC address or the file path. */
        CONFIG_PARAS_ERROR,
        /** The firmware file cannot be read. */
        FILE_ERROR,
        /** No band answers at the configured MAC address. */
        NOT_FIND_TARGET_DEVICE,
        /** The band did not switch to DFU mode. */
        ENTER_DFU_MODE_FAILED,
        /** The phone's Bluetooth is not available. */
        PHONE_BLUETOOTH_ERROR,
        /** Any other failure, such as the band refusing the image. */
        OTHER
    }

    public interface IListener {
        void onPrepare();

        void onDeviceInDFUMode();

        void onProgress(int progress);

        void onRetry(int times);

        void onSuccess();

        void onSuccessAndNeedToPromptUser();

        void onFailed(FailReason reason);

        void onCanceled();
    }
}
