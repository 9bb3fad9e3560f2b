package funu;

/**
 * The state of the opening of a downloaded app: the wait for the app to come up is cancelled once
 * it does, and a wait that runs out ({@link OpenAppTask}) reports that it did not open.
 */
public class AppOpener {
    /** Set when the app came up, so the pending wait reports nothing. */
    static volatile boolean cancelled;

    /** Ends the open: the next one starts from a clear state. */
    static void resetState() {
        cancelled = false;
    }

    /** Hears whether the app opened, with the path of its file. */
    public interface Listener {
        void onResult(boolean success, String path);
    }
}
