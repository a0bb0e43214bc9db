package com.garmevio.odmframework;

import com.garmevio.odmframework.device.bean.AGException;

/**
 * Error a band command reports (e.g. a reply that timed out); an AGException, so it goes to the
 * same error callbacks.
 */
public class ADException extends AGException {

    public ADException(int errorCode, String message) {
        super(errorCode, message);
    }
}
