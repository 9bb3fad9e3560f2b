package com.talnero.base.event;

/**
 * Marker for a payload carried with an activity or fragment event.
 */
public interface IEventData {
}
