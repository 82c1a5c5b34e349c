/*
 * A single shared bus passes each fired event code and payload to every added listener, in the
 * order they were added, on the caller's thread.
 */
package com.norvomex.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线：把事件分发给所有已添加的监听者
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Copy-on-write lets listeners be added or removed during fireEvent, which iterates over a
     * snapshot.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void fireEvent(int eventCode, Object eventData) {
        for (EventListener listener : listeners) {
            listener.onEvent(eventCode, eventData);
        }
    }
}
