/*
 * Delivers one key and value to each ListenerChangeCallback in the captured list, in list order,
 * on whatever thread runs it. A list element of any other type makes the cast throw
 * ClassCastException.
 */
package funu;

import java.util.List;

class ListenerNotifier implements Runnable {
    final EventBus2 owner;
    final String key;
    final List listeners;
    final Object value;

    ListenerNotifier(EventBus2 registry, List list, String str, Object obj) {
        this.owner = registry;
        this.listeners = list;
        this.key = str;
        this.value = obj;
    }

    @Override
    public void run() {
        for (ListenerChangeCallback observer : (List<ListenerChangeCallback>) this.listeners) {
            observer.onListenerChange(this.key, this.value);
        }
    }
}
