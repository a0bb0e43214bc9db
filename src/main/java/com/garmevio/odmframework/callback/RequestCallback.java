package com.garmevio.odmframework.callback;

/**
 * Callback of one server request: a ResultCallback under the name the screens use.
 */
public interface RequestCallback<T> extends ResultCallback<T> {
}
