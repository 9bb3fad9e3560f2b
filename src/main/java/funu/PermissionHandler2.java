/*
 * Singleton interceptor that lets a request through when RouterFromHelper.shouldIntercept accepts
 * it with false, and otherwise reports status 403.
 */
package funu;

public class PermissionHandler2 implements BindOption {
    public static final PermissionHandler2 INSTANCE = new PermissionHandler2();

    private PermissionHandler2() {
    }

    @Override
    public void intercept(LoadRequest baseRequest, StatusListener callback) {
        if (RouterFromHelper.shouldIntercept(baseRequest, false)) {
            callback.onComplete();
        } else {
            callback.onStatus(403);
        }
    }
}
