package com.vallelia.dongha_ls.base;

/**
 * Told by a {@link WeakHandler} when it starts and stops handling a message of its owner.
 */
public interface MessageCallbacks {

    void onMessageStart(int messageId);

    void onMessageStop(int messageId);
}
