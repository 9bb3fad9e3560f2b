package funu;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each wake-up or broadcast (a BroadcastAction) to the listeners registered for it.
 */
public class WakeupManager {

    public interface Listener {
        void onEvent(Context context, BroadcastAction action, String info);
    }

    private static final WakeupManager INSTANCE = new WakeupManager();

    private final Map<BroadcastAction, List<Listener>> listeners = new HashMap<>();

    public static WakeupManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(BroadcastAction action, Listener listener) {
        List<Listener> list = listeners.get(action);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(action, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void handle(Context context, BroadcastAction action, String info) {
        List<Listener> list;
        synchronized (this) {
            List<Listener> registered = listeners.get(action);
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (Listener listener : list) {
            listener.onEvent(context, action, info);
        }
    }
}
