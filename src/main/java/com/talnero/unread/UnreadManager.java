package com.talnero.unread;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Unread state of the followed content, per kind: the update count not yet seen, the unread mark
 * and the server time up to which the user has read. Kept in settings, so it outlives the process.
 */
public class UnreadManager {
    public enum Type {
        Author, HashTag
    }

    private final Settings settings = new Settings(AppContext.get(), "unread_state");

    public static UnreadManager getInstance() {
        return Holder.instance;
    }

    /** Records the server time up to which the kind's content has been read. */
    public void markRead(Type type, long serverTime) {
        settings.setLong(type.name() + "_read_time", serverTime);
    }

    public int getUnreadCount(Type type) {
        return settings.getInt(type.name() + "_count", 0);
    }

    public void clearCount(Type type) {
        settings.setInt(type.name() + "_count", 0);
    }

    /** Drops the kind's unread mark, as when the user opens its page. */
    public void clearUnread(Type type) {
        settings.setBoolean(type.name() + "_unread", false);
    }

    private static class Holder {
        private static final UnreadManager instance = new UnreadManager();
    }
}
