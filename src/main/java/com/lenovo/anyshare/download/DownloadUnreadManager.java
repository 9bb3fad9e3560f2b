package com.lenovo.anyshare.download;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The number of finished downloads the user has not looked at yet, kept in the "download_unread"
 * settings. A listener is told the current count as soon as it is added; release drops every
 * listener.
 */
public class DownloadUnreadManager {
    public interface UnreadListener {
        void onUnreadChanged(int unreadCount);
    }

    private final List<UnreadListener> listeners = new CopyOnWriteArrayList<>();

    public static DownloadUnreadManager getInstance() {
        return Holder.instance;
    }

    public void addListener(UnreadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onUnreadChanged(new Settings(AppContext.getContext(), "download_unread").getInt("count", 0));
    }

    public void removeListener(UnreadListener listener) {
        listeners.remove(listener);
    }

    public void release() {
        listeners.clear();
    }

    private static class Holder {
        private static final DownloadUnreadManager instance = new DownloadUnreadManager();
    }
}
