/* Stand-in for Google Play Core's SplitInstallSessionState, which no registry serves: one install session's state. */
package com.google.android.play.core.splitinstall;

import java.util.List;

public class SplitInstallSessionState {
    /** Status values as the session reports them. */
    public static final int FAILED = 6;
    public static final int INSTALLED = 5;

    private final int sessionId;
    private final int status;
    private final List<String> moduleNames;

    public SplitInstallSessionState(int sessionId, int status, List<String> moduleNames) {
        this.sessionId = sessionId;
        this.status = status;
        this.moduleNames = moduleNames;
    }

    public int sessionId() {
        return sessionId;
    }

    public int status() {
        return status;
    }

    /** The stand-in's sessions download nothing: no store to fetch from. */
    public long bytesDownloaded() {
        return 0;
    }

    public long totalBytesToDownload() {
        return 0;
    }

    public List<String> moduleNames() {
        return moduleNames;
    }
}
