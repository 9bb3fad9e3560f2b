/*
 * Wraps a listener so that completion hands the request and the wrapped listener back to the
 * handler's doHandle, while status updates pass straight through.
 */
package funu;

/*
  Listener delegating to a request handler on complete.
 */
class DelegatingListener implements StatusListener {
    final RequestHandler manager;
    final LoadRequest request;
    final StatusListener listener;

    DelegatingListener(RequestHandler manager, LoadRequest request, StatusListener listener) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        manager.doHandle(request, listener);
    }

    @Override
    public void onStatus(int status) {
        listener.onStatus(status);
    }
}
