package com.selroria.android.uimodules.appRatings.helper;

import org.greenrobot.eventbus.EventBus;

/**
 * Helper Class to register or unregister subscribers with the EventBus
 */

public class EventBusHelper extends EventBus {

    /**
     * Both overrides only delegate to EventBus. The unregister override keeps the synchronized
     * modifier.
     */
    @Override
    public void register(Object subscriber) {
        super.register(subscriber);
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        super.unregister(subscriber);
    }
}
