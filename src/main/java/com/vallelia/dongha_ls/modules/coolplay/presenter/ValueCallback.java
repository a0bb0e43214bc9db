/*
 * Delivers a result of type T together with a success flag.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

public interface ValueCallback<T> {
    void onResult(T result, boolean success);
}
