package com.talnero.base.event;

/**
 * A fragment that takes part in the activity's event dispatch.
 */
public interface IEventHandler extends IEventListener {
}
