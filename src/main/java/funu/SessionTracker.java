package funu;

/**
 * Whether the ad sessions' views are being tracked: {@link SessionRegistry} starts it when the
 * first session becomes pending and stops it when the last one leaves.
 */
public class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();

    private boolean tracking;

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public void start() {
        tracking = true;
    }

    public void stop() {
        tracking = false;
    }
}
