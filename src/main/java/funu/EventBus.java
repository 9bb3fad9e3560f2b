package funu;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's change-listener registry: listeners register under an event key, and each post hands
 * the key and its value to every listener of that key on the main thread.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, List<FeedFragmentView>> mListeners = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    /**
     * Adds the listener under the key; the same listener is kept once per key.
     */
    public synchronized void register(String key, FeedFragmentView listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        List<FeedFragmentView> list = mListeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mListeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(String key, FeedFragmentView listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        List<FeedFragmentView> list = mListeners.get(key);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                mListeners.remove(key);
            }
        }
    }

    public void addListener(String key, FeedFragmentView listener) {
        register(key, listener);
    }

    public void registerChangedListener(String key, FeedFragmentView listener) {
        register(key, listener);
    }

    public void removeListener(String key, FeedFragmentView listener) {
        unregister(key, listener);
    }

    public void unregisterChangedListener(String key, FeedFragmentView listener) {
        unregister(key, listener);
    }

    public void post(String key) {
        post(key, null);
    }

    /**
     * Notifies the key's listeners at once when called on the main thread, else posts there. A key
     * without listeners drops the event.
     */
    public void post(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        List<FeedFragmentView> list = mListeners.get(key);
        if (list == null || list.isEmpty()) {
            return;
        }
        Runnable notifier = new ListenerNotifier2(this, new ArrayList<>(list), key, value);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifier.run();
        } else {
            mMainHandler.post(notifier);
        }
    }

    public void postData(String key, Object value) {
        post(key, value);
    }

    public void notifyChange(String key) {
        post(key, null);
    }

    public void notifyChange(String key, Object value) {
        post(key, value);
    }

    public void notifyChanged(String key, Object value) {
        post(key, value);
    }

    public void notifyEvent(String key) {
        post(key, null);
    }

    public void notifyEvent(String key, Object value) {
        post(key, value);
    }
}
