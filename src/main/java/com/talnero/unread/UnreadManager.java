package com.talnero.unread;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unread state of the followed content, per kind: the update count not yet seen, the unread mark
 * and the server time up to which the user has read. Kept in settings, so it outlives the process.
 */
public class UnreadManager {
    public enum Type {
        Author, HashTag
    }

    /** Told when a kind's unread mark changes. */
    public interface OnUnreadStateChangedListener {
        void onUnreadStateChanged(Type type, boolean hasUnread);
    }

    private final List<OnUnreadStateChangedListener> authorListeners = new CopyOnWriteArrayList<>();
    private final List<OnUnreadStateChangedListener> hashTagListeners = new CopyOnWriteArrayList<>();

    private final Settings settings = new Settings(AppContext.get(), "unread_settings");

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
        for (OnUnreadStateChangedListener listener : listeners(type)) {
            listener.onUnreadStateChanged(type, false);
        }
    }

    public boolean hasUnread(Type type) {
        return settings.getBoolean(type.name() + "_unread", false);
    }

    public void addListener(Type type, OnUnreadStateChangedListener listener) {
        if (!listeners(type).contains(listener)) {
            listeners(type).add(listener);
        }
    }

    public void removeListener(Type type, OnUnreadStateChangedListener listener) {
        listeners(type).remove(listener);
    }

    private List<OnUnreadStateChangedListener> listeners(Type type) {
        return type == Type.Author ? authorListeners : hashTagListeners;
    }

    private static class Holder {
        private static final UnreadManager instance = new UnreadManager();
    }
}
