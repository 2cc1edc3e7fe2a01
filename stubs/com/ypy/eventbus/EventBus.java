// Stand-in for com.ypy.eventbus.EventBus (a repackaged greenrobot EventBus 2): the same bus, handed on to
// de.greenrobot.event.EventBus 2.4.0 (register / unregister / post, onEvent / onEventMainThread delivery).
package com.ypy.eventbus;

public class EventBus extends de.greenrobot.event.EventBus {

    private static volatile EventBus defaultInstance;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }
}
