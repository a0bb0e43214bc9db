/*
 * Contract for a Module that issues GET or POST requests from string key-value parameters, with a
 * BaseCallback typed to the result T.
 */
package com.garmevio.odmframework.device.networkdevice;

import com.garmevio.odmframework.Module;
import com.garmevio.odmframework.callback.BaseCallback;

import java.util.Map;

public interface INetWorkDevice<T> extends Module {

    void requestGet(Map<String, String> map, BaseCallback<T> callback);

    void requestPost(Map<String, String> map, BaseCallback<T> callback);
}
