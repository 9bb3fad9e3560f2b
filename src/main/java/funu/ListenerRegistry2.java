/*
 * Eagerly created singleton that holds a set of Listener objects. Registering the same listener
 * twice keeps one entry, and unregistering an absent listener changes nothing.
 */
package funu;

import java.util.HashSet;

public class ListenerRegistry2 {
    private static ListenerRegistry2 instance = new ListenerRegistry2();
    private HashSet<Listener> listeners = new HashSet<>();

    private ListenerRegistry2() {
    }

    public static ListenerRegistry2 getInstance() {
        return instance;
    }

    public void unregister(Listener listener) {
        this.listeners.remove(listener);
    }

    public void register(Listener listener) {
        this.listeners.add(listener);
    }

    public interface Listener {
    }
}
