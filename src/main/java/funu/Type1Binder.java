package funu;

import android.content.Context;
import android.os.RemoteException;

/**
 * Binder type 1 of the hybrid service: runs a page's action that the page's own registry lacks,
 * in the service, over the inter-level registry; an asynchronous answer goes back through the
 * page's callback (ForwardingEventListener).
 */
public class Type1Binder extends IRemoteHybridService.Stub {
    private final HybridActionRunner runner;

    public Type1Binder(Context context) {
        runner = new HybridActionRunner(context, false);
        runner.init(1, false);
    }

    @Override
    public String invoke(String featureId, int level, String actionName, String major, String minor, int sdkVersion,
                         WebCallback2 callback) throws RemoteException {
        return runner.dispatch(featureId, level, actionName, major, minor, sdkVersion, null,
                callback == null ? null : new ForwardingEventListener(this, callback));
    }
}
