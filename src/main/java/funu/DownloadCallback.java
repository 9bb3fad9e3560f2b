package funu;

/**
 * Turns dispatcher calls into TaskCallback events for one request and records the outcome on the
 * host.
 */
class DownloadCallback implements Dispatcher {
    final RequestHost host;
    final TaskCallback callback;
    final NavigationRequest request;

    DownloadCallback(RequestHost requestHost, TaskCallback downloadCallback, NavigationRequest downloadRequest) {
        host = requestHost;
        callback = downloadCallback;
        request = downloadRequest;
    }

    @Override
    public void dispatch(LoadRequest loadRequest) {
        // A plain dispatch counts as success: onStart then onComplete fire back to back.
        host.succeeded = true;
        if (callback != null) {
            callback.onStart(request);
            callback.onComplete(request);
        }
    }

    @Override
    public void dispatchWithFlags(LoadRequest loadRequest, int i) {
        // A flagged dispatch counts as failure; code 401 ends the request with onComplete, any
        // other code goes to onProgress as the progress value.
        host.succeeded = false;
        if (callback != null) {
            if (i == 401) {
                callback.onComplete(request);
            } else {
                callback.onProgress(request, i);
            }
        }
    }
}
