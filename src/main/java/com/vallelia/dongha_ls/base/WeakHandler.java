package com.vallelia.dongha_ls.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its owner weakly, so a pending message cannot keep a closed
 * screen alive. Messages go to the owner when it is a {@link MessageCallback}; once the owner is
 * collected they are dropped.
 */
public class WeakHandler<T> extends Handler {

    private final WeakReference<T> ownerRef;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        if (owner instanceof MessageCallbacks) {
            ((MessageCallbacks) owner).onMessageStart(msg.what);
        }
        if (owner instanceof MessageCallback) {
            ((MessageCallback) owner).handleMessage(msg);
        }
        if (owner instanceof MessageCallbacks) {
            ((MessageCallbacks) owner).onMessageStop(msg.what);
        }
    }
}
