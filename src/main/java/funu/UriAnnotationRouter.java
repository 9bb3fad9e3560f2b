/*
 * Routes load requests to UriRouter instances keyed by scheme and host. addHandler registers a
 * path handler under a scheme and host, using the constructor defaults when either is empty, and
 * creates the router for that pair on first use. Handling first ensures lazy initialization and
 * then defers to the base handler. doHandle forwards to the matching router, or completes the
 * listener when no router matches.
 */
package funu;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UriAnnotationRouter extends RequestHandler {
    /**
     * Static, so it affects routers created by every instance; while true, each new router falls
     * back to NotFoundHandler.
     */
    private static boolean useDefaults = true;
    private final String defaultHost;
    private final String defaultScheme;
    private final Map<String, UriRouter> handlersByKey = new HashMap<>();
    private final LazyInitializer uriHandler = new AnnotationLazyInit(this, "UriAnnotationHandler");

    public UriAnnotationRouter(String scheme, String host) {
        this.defaultScheme = UriUtils.toNonNull(scheme);
        this.defaultHost = UriUtils.toNonNull(host);
    }

    public void addHandler(String scheme, String host, String path, Object handler, boolean flag, BindOption... options) {
        String resolvedScheme = TextUtils.isEmpty(scheme) ? this.defaultScheme : scheme;
        if (TextUtils.isEmpty(host)) {
            host = this.defaultHost;
        }
        String key = UriUtils.schemeHost(resolvedScheme, host);
        // All handlers for the same scheme and host pair share one router, and later registrations
        // add to it.
        UriRouter router = this.handlersByKey.get(key);
        if (router == null) {
            router = createHandler();
            this.handlersByKey.put(key, router);
        }
        router.register(path, handler, flag, options);
    }

    /**
     * Loads handlers through AnnotationLoader, using this router and the
     * UriAnnotationRouterProvider class.
     */
    protected void registerDefaults() {
        AnnotationLoader.load(this, UriAnnotationRouterProvider.class);
    }

    public void dispose() {
        this.uriHandler.lazyInit();
    }

    private UriRouter findHandler(LoadRequest request) {
        return this.handlersByKey.get(request.getSchemeHost());
    }

    @Override
    protected void doHandle(LoadRequest request, StatusListener listener) {
        RequestHandler handler = findHandler(request);
        if (handler != null) {
            handler.handle(request, listener);
        } else {
            // With no matching router the listener is completed rather than given an error.
            listener.onComplete();
        }
    }

    protected UriRouter createHandler() {
        UriRouter router = new UriRouter();
        if (useDefaults) {
            router.setFallbackHandler(NotFoundHandler.INSTANCE);
        }
        return router;
    }

    @Override
    public void handle(LoadRequest request, StatusListener listener) {
        // Passes whether no routers are registered yet, and runs before delegation so routers
        // added during initialization can match this request.
        this.uriHandler.ensureInit(this.handlersByKey.isEmpty());
        super.handle(request, listener);
    }

    @Override
    protected boolean canHandle(LoadRequest request) {
        return findHandler(request) != null;
    }

    @Override
    public String toString() {
        return "UriAnnotationHandler";
    }
}
