/*
 * Delivers one event name and value to every listener in a list, calling onListenerChange on each
 * in list order.
 */
package funu;

import com.talnero.core.Logger;

import java.util.Iterator;
import java.util.List;

class ListenerNotifier2 implements Runnable {
    final EventBus owner;
    final List listeners;
    final String event;
    final Object value;

    ListenerNotifier2(EventBus eventBus, List list, String str, Object obj) {
        this.owner = eventBus;
        this.listeners = list;
        this.event = str;

        this.value = obj;
    }

    @Override
    public void run() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            // This cast sits outside the try, so a list element of another type throws here and
            // stops the loop.
            FeedFragmentView listener = (FeedFragmentView) it.next();
            try {

                //这里调用了ChangeListener万变不离其中的回调onListenerChange回调
                listener.onListenerChange(this.event, this.value);
            } catch (Exception e) {
                // An exception from one listener is logged, and the remaining listeners are still
                // notified.
                Logger.debug("ChangeListenerManager", "onListenerChange : " + this.event + "   " + e.toString());
            }
        }
    }
}
