/*
 * Receives the outcome of each DeviceSettingsPresenter setter; onError carries the exception
 * message.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

public interface DeviceSettingsView {
    void onSuccess();

    void onError(String error);
}
