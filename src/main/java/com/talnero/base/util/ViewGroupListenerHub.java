/*
 * Process-wide registry that forwards ViewGroup change notifications to every registered listener
 * in registration order. getInstance creates the single instance lazily with double-checked
 * locking. Each dispatchChanged overload calls the matching Listener.onChanged overload.
 */
package com.talnero.base.util;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewGroupListenerHub {
    private List<Listener> listeners = new ArrayList<Listener>();

    /**
     * volatile makes the fully constructed instance visible to threads that skip the lock.
     */
    private static volatile ViewGroupListenerHub instance;

    public static ViewGroupListenerHub getInstance() {
        if (instance == null) {
            synchronized (ViewGroupListenerHub.class) {
                if (instance == null) {
                    instance = new ViewGroupListenerHub();
                }
            }
        }

        return instance;
    }

    private ViewGroupListenerHub() {
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addListener(Listener listener) {
        // Duplicates are found with equals, so adding the same listener twice registers it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    public void dispatchChanged(ViewGroup viewGroup, int currentSize) {
        // Adding or removing listeners from inside onChanged changes the list during the loop and
        // throws ConcurrentModificationException.
        for (Listener listener : listeners) {
            listener.onChanged(viewGroup, currentSize);
        }
    }

    public void dispatchChanged(ViewGroup viewGroup, int currentSize, int positionStart) {
        for (Listener listener : listeners) {
            listener.onChanged(viewGroup, currentSize, positionStart);
        }
    }

    public interface Listener {
        public void onChanged(ViewGroup viewGroup, int currentSize);

        public void onChanged(ViewGroup viewGroup, int currentSize, int positionStart);
    }
}
