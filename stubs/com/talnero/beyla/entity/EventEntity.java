/*
 * Stand-in for the Beyla analytics SDK's stored event, which no registry serves: an event with the
 * time it happened.
 */
package com.talnero.beyla.entity;

public class EventEntity {
    private final long time;

    public EventEntity(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
