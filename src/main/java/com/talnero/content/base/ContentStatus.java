package com.talnero.content.base;

/**
 * How far a container's contents are loaded.
 */
public class ContentStatus {
    public enum Status {
        UNLOADED, LOADING, LOADED
    }

    private volatile Status status = Status.UNLOADED;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
