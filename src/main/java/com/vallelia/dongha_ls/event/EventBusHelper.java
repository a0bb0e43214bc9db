package com.vallelia.dongha_ls.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus. Registering twice or unregistering a subscriber that is
 * not registered does nothing.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Same as post.
     */
    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
