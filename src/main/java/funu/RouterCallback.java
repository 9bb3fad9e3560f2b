package funu;

/**
 * Listens to the handler that a UriRouter found for a path: a request that the handler lets
 * through goes to the router's fallback, a status goes back to the caller.
 */
class RouterCallback implements StatusListener {
    final UriRouter router;
    final LoadRequest request;
    final StatusListener listener;

    RouterCallback(UriRouter router, LoadRequest request, StatusListener listener) {
        this.router = router;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        this.router.handleFallback(this.request, this.listener);
    }

    @Override
    public void onStatus(int status) {
        this.listener.onStatus(status);
    }
}
