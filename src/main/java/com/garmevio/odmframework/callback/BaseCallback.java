package com.garmevio.odmframework.callback;

import com.garmevio.odmframework.device.bean.AGException;

/**
 * Same shape as ResultCallback: success carries the value and error carries an AGException. A
 * DataCallback, so it can be passed where data is loaded.
 */
public interface BaseCallback<T> extends DataCallback<T> {

    void success(T object);

    void error(AGException e);
}
