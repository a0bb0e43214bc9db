/*
 * A two-outcome result listener: success with the value, or error carrying an AGException.
 */
package com.garmevio.odmframework.callback;

import com.garmevio.odmframework.device.bean.AGException;

public interface ResultCallback<T> {
    void success(T t);
    void error(AGException e);
}
