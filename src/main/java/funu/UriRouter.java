/*
 * Sends a load request to the handler registered under its normalized URI path. If there is none,
 * it uses the fallback handler, or else simply completes the listener. Registration and lookup
 * both normalize paths through UriUtils.normalizePath, so their keys match.
 */
package funu;

import android.text.TextUtils;

public class UriRouter extends RequestHandler {
    private final NormalizedKeyMap<RequestHandler> handlers = new NormalizedKeyMap<>();
    private String basePath;
    private RequestHandler fallbackHandler = null;

    @Override
    protected boolean canHandle(LoadRequest request) {
        // Fallback handler always handles
        return this.fallbackHandler != null || findHandler(request) != null;
    }

    private RequestHandler findHandler(LoadRequest request) {
        String path = request.getUri().getPath();
        // A request with no path matches no registered handler.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        String preparedPath = UriUtils.normalizePath(path);
        if (TextUtils.isEmpty(this.basePath)) {
            return this.handlers.get(preparedPath);
        } else if (preparedPath.startsWith(this.basePath)) {
            preparedPath = preparedPath.substring(this.basePath.length());
            return this.handlers.get(preparedPath);
        } else {
            return null;
        }
    }

    @Override
    protected void doHandle(LoadRequest request, StatusListener listener) {
        RequestHandler handler = findHandler(request);
        if (handler != null) {
            // The matched handler receives a RouterCallback that wraps this router, the request
            // and the original listener, rather than the listener itself.
            handler.handle(request, new RouterCallback(this, request, listener));
        } else {
            handleFallback(request, listener);
        }
    }

    final void handleFallback(LoadRequest request, StatusListener listener) {
        if (fallbackHandler != null)
            fallbackHandler.handle(request, listener);
        else {
            // With neither a match nor a fallback, the request completes without being handled.
            listener.onComplete();
        }
    }

    public UriRouter setFallbackHandler(RequestHandler handler) {
        this.fallbackHandler = handler;
        return this;
    }

    public void register(String path, Object target, boolean bindFlag, BindOption... options) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        path = UriUtils.normalizePath(path);

        RequestHandler handler = ActivityBinder.bindTarget(target, bindFlag, options);
        // Registering the same path again replaces the earlier handler and only logs a warning.
        RequestHandler previous = this.handlers.put(path, handler);
        if (previous != null) {
            RouterLogger.warn("[%s] 重复注册path='%s'的UriHandler: %s, %s", this, path, previous, handler);
        }
    }

}
