package com.vallelia.dongha_ls.base;

import android.os.Message;

/**
 * Receives the messages a {@link WeakHandler} delivers to its owner.
 */
public interface MessageCallback {

    void handleMessage(Message msg);
}
