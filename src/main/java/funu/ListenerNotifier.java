package funu;

import java.util.List;

/**
 * Runnable that passes one key/value change to every observer in the list, in list order.
 */
class ListenerNotifier implements Runnable {
    final ListenerRegistry owner;
    final String key;
    final List listeners;
    final Object value;

    ListenerNotifier(ListenerRegistry registry, List list, String str, Object obj) {
        this.owner = registry;
        this.listeners = list;
        this.key = str;
        this.value = obj;
    }

    @Override
    public void run() {
        for (ListenerChangeObserver observer : (List<ListenerChangeObserver>) this.listeners) {
            observer.onListenerChange(this.key, this.value);
        }
    }
}
