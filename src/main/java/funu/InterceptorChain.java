/*
 * Runs a request through interceptors in the order they were added. Each interceptor receives an
 * IteratorTask that holds this chain, the shared iterator, the request and the final listener.
 * When the iterator runs out, the listener's onComplete is called, so an empty chain completes at
 * once.
 */
package funu;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

// InterceptorChain 自己实现了责任链模式
public class InterceptorChain implements BindOption {
    /**
     * Insertion order is call order; null interceptors never get in.
     */
    private final List<BindOption> interceptors = new LinkedList();

    public InterceptorChain() {
    }

    public void addInterceptor(BindOption interceptor) {
        if (interceptor != null) {
            this.interceptors.add(interceptor);
        }

    }

    @Override
    public void intercept(LoadRequest request, StatusListener listener) {
        // Every request gets its own iterator, so one chain can serve several requests. Changing
        // the list while a request walks it makes the iterator throw
        // ConcurrentModificationException.
        this.proceedFrom(this.interceptors.iterator(), request, listener);
    }

    final void proceedFrom(Iterator<BindOption> iterator, LoadRequest request, StatusListener listener) {
        if (iterator.hasNext()) {
            BindOption interceptor = iterator.next();
            if (RouterLogger.isDebugEnabled()) {
                RouterLogger.log("    %s: intercept, request = %s", interceptor.getClass().getSimpleName(), request);
            }

            // The interceptor is handed the IteratorTask instead of the listener, so the next step
            // runs only through that task.
            interceptor.intercept(request, new IteratorTask(this, iterator, request, listener));
        } else {
            listener.onComplete();
        }
    }
}
