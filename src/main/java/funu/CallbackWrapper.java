/*
 * Result callback built with a handler, a status listener and a request; handling a request
 * ignores its argument and only calls the listener's onComplete.
 */
package funu;

class CallbackWrapper implements ResultCallback {
    final StatusListener listener;
    final NavigationRequest request;
    final AbstractRequestHandler handler;

    CallbackWrapper(AbstractRequestHandler abstractRequestHandler, StatusListener statusListener, NavigationRequest intentRequest) {
        this.handler = abstractRequestHandler;
        this.listener = statusListener;
        this.request = intentRequest;
    }

    @Override
    public void handle(NavigationRequest redirectRequest) {
        listener.onComplete();
    }
}
