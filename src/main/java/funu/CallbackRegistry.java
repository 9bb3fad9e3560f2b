/*
 * Keeps one process-wide registry of action sinks, created lazily. Registering moves a sink from
 * the pending list into the active list, under a shared lock.
 */
package funu;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {
    private static volatile CallbackRegistry instance;
    private static final Object lock = new Object();
    private static List<ActionSink> mListener = new ArrayList<>();
    private static List<ActionSink> pendingListeners = new ArrayList<>();
    private static int total = 2;

    private CallbackRegistry() {
        mListener = new ArrayList<>();
        pendingListeners = new ArrayList<>();
    }

    /**
     * This is double-checked locking, and the volatile field makes sure other threads see the
     * instance once it is built.
     */
    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }

    public void register(ActionSink actionSink) {
        synchronized (lock) {
            // Removing first leaves the sink only in the active list. remove does nothing if the
            // sink is absent, and add does not check for duplicates.
            pendingListeners.remove(actionSink);
            mListener.add(actionSink);
        }
    }
}
