/*
 * Receives an event code and its payload from EventBus.fireEvent.
 */
package com.norvomex.event;

/**
 * 事件总线的监听者
 */
public interface EventListener {

    void onEvent(int eventCode, Object eventData);
}
