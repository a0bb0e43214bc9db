/*
 * Reports a bare success or failure, with no value or error detail.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

public interface StatusCallback {
    void onSuccess();
    void onError();
}
