package funu;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the full-screen ads that hybrid pages show, by placement and unit: each event
 * of such an ad ("impression", "click", "close") goes to the listeners of its placement and unit.
 */
public class AdActionManager {

    /** Told of the events of a placement's full-screen ad. */
    public interface Listener {
        void onAdAction(String adAction);

        void onAdError(String payload);
    }

    private static final Map<String, List<Listener>> sListeners = new ConcurrentHashMap<>();

    private static String key(String placementId, String unitId) {
        return placementId + "#" + unitId;
    }

    public static void addListener(String placementId, String unitId, Listener listener) {
        List<Listener> listeners = sListeners.get(key(placementId, unitId));
        if (listeners == null) {
            sListeners.putIfAbsent(key(placementId, unitId), new CopyOnWriteArrayList<Listener>());
            listeners = sListeners.get(key(placementId, unitId));
        }
        listeners.add(listener);
    }

    public static void removeListener(String placementId, String unitId, Listener listener) {
        List<Listener> listeners = sListeners.get(key(placementId, unitId));
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** An event of the placement's ad, for each of its listeners. */
    public static void notifyAction(String placementId, String unitId, String adAction) {
        List<Listener> listeners = sListeners.get(key(placementId, unitId));
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onAdAction(adAction);
            }
        }
    }

    /** The placement's ad could not show: its listeners get the error answer. */
    public static void notifyError(String placementId, String unitId, String payload) {
        List<Listener> listeners = sListeners.get(key(placementId, unitId));
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onAdError(payload);
            }
        }
    }
}
