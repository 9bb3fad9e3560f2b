/*
 * String-keyed event bus singleton. Listeners are kept per key in a concurrent map of
 * copy-on-write lists. notifyEvent passes a key's callbacks to ListenerNotifier, which runs at
 * once on the main thread or is posted to mainHandler from other threads. A value waiting in
 * pendingValues under a key goes to the next listener added for that key and is then dropped.
 */
package funu;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus2 {

    /** Also TaskRunnable's main handler: its message 1 carries a run task's holder, finished here. */
    static final Handler mainHandler = new CallbackHandler2(Looper.getMainLooper());
    /**
     * The holder class creates the instance the first time getInstance touches it.
     */
    private static final class SingletonHolder {
        private static final EventBus2 instance = new EventBus2();
    }

    public static EventBus2 getInstance() {
        return EventBus2.SingletonHolder.instance;
    }

    /**
     * Static, so waiting values are shared by every EventBus2. Each one is handed over at most
     * once, since addListener removes it when delivering.
     */
    private static ConcurrentHashMap<String, Object> pendingValues = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, List<ListenerChangeCallback>> listeners = new ConcurrentHashMap<>();

    public void addListener(String key, ListenerChangeCallback callback) {

        // An empty or null key, or a null callback, is ignored without error.
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }

        // The lock stops two concurrent adds for a new key from each creating a list, which would
        // let one put overwrite the other.
        synchronized (listeners) {
            List<ListenerChangeCallback> listenerChangeCallbacks = listeners.get(key);
            if (listenerChangeCallbacks == null) {
                listenerChangeCallbacks = new CopyOnWriteArrayList<>();
                listenerChangeCallbacks.add(callback);
                listeners.put(key, listenerChangeCallbacks);
            } else {
                // Adding the same callback twice for a key leaves one entry, so it is notified
                // once per event.
                if (!listenerChangeCallbacks.contains(callback)) {
                    listenerChangeCallbacks.add(callback);
                }
            }
        }

        if (pendingValues.containsKey(key)) {
            // The waiting value is delivered at once on the caller's thread, outside the lock, and
            // removed so later listeners do not get it.
            callback.onListenerChange(key, pendingValues.remove(key));
        }
    }

    public void removeListener(String key, ListenerChangeCallback callback) {

        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }

        try {
            synchronized (listeners) {
                List<ListenerChangeCallback> listenerChangeCallbacks = listeners.get(key);
                if (listenerChangeCallbacks != null) {
                    listenerChangeCallbacks.remove(callback);
                    // Empty lists are dropped, so notifyEvent finds no entry for that key and does
                    // nothing.
                    if (listenerChangeCallbacks.isEmpty()) {
                        listeners.remove(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void notifyEvent(String key) {
        notifyEvent(key, null);
    }

    public <T> void notifyEvent(String key, T value) {

        if (TextUtils.isEmpty(key)) {
            return;
        }

        try {
            // This read takes no lock. The copy-on-write list lets adds and removes run while the
            // list is being used.
            List<ListenerChangeCallback> listenerChangeCallbacks = listeners.get(key);
            if (listenerChangeCallbacks != null) {
                Runnable runnable = new ListenerNotifier(this, listenerChangeCallbacks, key, value);

                // On the main thread the listeners run before notifyEvent returns; from other
                // threads they run later through mainHandler.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    runnable.run();
                } else {
                    mainHandler.post(runnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
