/*
 * Singleton that forwards register, unregister and post calls to the default greenrobot EventBus,
 * so every caller shares one bus and only BusEvent objects are posted through this class.
 */
package com.alnolor.yueyue.managers;

import com.alnolor.yueyue.managers.event.BusEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile EventBusManager instance = null;

    public static EventBusManager getInstance() {
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }
        return instance;
    }

    private EventBusManager() {
    }


    public void register2(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister2(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post2(BusEvent event) {
        EventBus.getDefault().post(event);
    }
}
