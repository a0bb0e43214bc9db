/*
 * Callback reporting either success or failure with an error text.
 */
package com.vallelia.dongha_ls.listener;

/**
 * 回调接口
 */
public interface Listener {
    void onSuccess();

    void onFailure(String error);
}
