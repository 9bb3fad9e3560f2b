/*
 * Resumes an interceptor chain: on completion it passes the saved iterator, request and outer
 * callback back to proceedFrom so the next step runs. Status codes go straight to the outer
 * callback.
 */
package funu;

import java.util.Iterator;

class IteratorTask implements StatusListener {
    final InterceptorChain worker;
    final Iterator iterator;
    final LoadRequest sink;
    final StatusListener callback;

    IteratorTask(InterceptorChain interceptorChain, Iterator iterator, LoadRequest request, StatusListener callback2) {
        this.worker = interceptorChain;
        this.iterator = iterator;
        this.sink = request;
        this.callback = callback2;
    }

    @Override
    public void onComplete() {
        this.worker.proceedFrom(this.iterator, this.sink, this.callback);
    }

    @Override
    public void onStatus(int code) {
        this.callback.onStatus(code);
    }
}
