package com.garmevio.odmframework.callback;

import com.garmevio.odmframework.device.bean.AGException;

/**
 * Same shape as ResultCallback: success carries the value and error carries an AGException.
 */
public interface BaseCallback<T> {

    void success(T object);

    void error(AGException e);
}
