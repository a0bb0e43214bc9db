package com.garmevio.odmframework.callback;

import com.garmevio.odmframework.device.bean.AGException;

/**
 * Result of loading data: success carries the data and error carries an AGException.
 */
public interface DataCallback<T> {

    void success(T data);

    void error(AGException e);
}
