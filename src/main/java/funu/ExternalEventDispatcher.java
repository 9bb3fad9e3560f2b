package funu;

import com.talnero.siplayer.component.external.ExternalListeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands a player's events, by tag, to the outside listeners, off the main thread. */
class ExternalEventDispatcher {
    final List<ExternalListeners.Listener> listeners = new CopyOnWriteArrayList<>();

    void addListener(ExternalListeners.Listener listener) {
        listeners.add(listener);
    }

    void removeListener(ExternalListeners.Listener listener) {
        listeners.remove(listener);
    }

    void dispatch(String tag) {
        TaskScheduler.execute(new NotifyTask(this, "ExternalEvent", tag));
    }
}
