package com.talnero.base.event;

/**
 * Receives events by type: isEventTarget says whether the event is for this receiver, onEvent
 * handles it and says whether it was consumed.
 */
public interface IEventListener {
    boolean isEventTarget(int eventType, IEventData data);

    boolean onEvent(int eventType, IEventData data);
}
