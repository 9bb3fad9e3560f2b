/*
 * Reads and writes the feedback unread state and its sync time in the "Share_Zone" settings store.
 * Each call builds a fresh Settings object.
 */
package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

public class FeedbackPrefs {
    public static void setFeedbackUnreadState(int newState) {
        new Settings(AppContext.get(), "Share_Zone").setInt("key_feedback_unread_state", newState);
    }

    public static int getFeedbackUnreadState() {
        // Returns -1 when no state has been stored.
        return new Settings(AppContext.get(), "Share_Zone").getInt("key_feedback_unread_state", -1);
    }

    public static void setFeedbackUnreadSync(long time) {
        new Settings(AppContext.get(), "Share_Zone").setLong("key_feedback_unread_sync", time);
    }
}
