package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.Timer;

/**
 * The ads part's session tracking: started once in the background, it follows the page (feature)
 * in front; when a page pauses and none resumes within a moment (the home key), it logs that with
 * the page's name and the current mode ("Normal" again after the app's exit).
 */
public class AdInitManager {
    static final Object lock = new Object();
    private static final long HOME_KEY_DELAY_MS = 1000;

    private static volatile boolean initialized;
    static volatile Session sessionTracker;
    private static volatile String mode = "Normal";
    private static Timer homeKeyTimer;

    public static void init() {
        if (!initialized) {
            TaskScheduler.execute(new DeferredInitTask(AppContext.getContext().getPackageName()));
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    static void initialize(String key) {
        sessionTracker = new Session(key);
        initialized = true;
    }

    public static void setMode(String newMode) {
        mode = newMode;
    }

    public static synchronized void onActivityResumed(String featureId) {
        cancelHomeKeyTimer();
        Session session = sessionTracker;
        if (session != null) {
            session.pageName = featureId;
        }
    }

    public static synchronized void onActivityPaused(String featureId) {
        cancelHomeKeyTimer();
        homeKeyTimer = new Timer("HomeKeyTimer", true);
        homeKeyTimer.schedule(new HomeKeyTimerTask(), HOME_KEY_DELAY_MS);
    }

    static void logEvent(String event) {
        Session session = sessionTracker;
        HashMap<String, String> info = new HashMap<>();
        info.put("event", event);
        info.put("mode", mode);
        info.put("session", session == null ? null : session.key);
        StatsReporter.onEvent(AppContext.getContext(), "AD_Session", info);
    }

    static String getSessionName() {
        Session session = sessionTracker;
        return session == null ? null : session.pageName;
    }

    private static void cancelHomeKeyTimer() {
        if (homeKeyTimer != null) {
            homeKeyTimer.cancel();
            homeKeyTimer = null;
        }
    }

    static final class Session {
        final String key;
        volatile String pageName;

        Session(String key) {
            this.key = key;
        }
    }
}
