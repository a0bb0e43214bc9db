package com.vallelia.dongha_ls.event;

/**
 * Event posted on the EventBus: a code that says what happened and an optional payload.
 */
public class ActionEvent<T> {

    private int code;
    private T data;

    public ActionEvent() {
    }

    public ActionEvent(int code) {
        this.code = code;
    }

    public ActionEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
