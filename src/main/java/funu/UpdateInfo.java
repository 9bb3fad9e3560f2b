package funu;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import java.util.List;

/** One module install session's state as the install registry hands it to its listeners. */
public class UpdateInfo {
    private final SplitInstallSessionState sessionState;

    private UpdateInfo(SplitInstallSessionState sessionState) {
        this.sessionState = sessionState;
    }

    public static UpdateInfo from(SplitInstallSessionState state) {
        return new UpdateInfo(state);
    }

    public SplitInstallSessionState getSessionState() {
        return sessionState;
    }

    public int status() {
        return sessionState.status();
    }

    public long downloadedBytes() {
        return sessionState.bytesDownloaded();
    }

    public long totalBytes() {
        return sessionState.totalBytesToDownload();
    }

    public List<String> moduleNames() {
        return sessionState.moduleNames();
    }
}
