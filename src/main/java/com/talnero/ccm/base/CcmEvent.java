package com.talnero.ccm.base;

/** A command's run: the command's id, when it started, its metadata and where it came from. */
public class CcmEvent {
    private final String cmdId;
    private final long startTime;
    private final String metadata;
    private final String source;

    public CcmEvent(String cmdId, long startTime, String metadata, String source) {
        this.cmdId = cmdId;
        this.startTime = startTime;
        this.metadata = metadata;
        this.source = source;
    }

    public String getCmdId() {
        return cmdId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getSource() {
        return source;
    }
}
