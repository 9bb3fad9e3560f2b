/*
 * Callback stub that forwards each event's name and data unchanged to the wrapped result listener,
 * while also holding a reference to the owning runner.
 */
package funu;

import android.os.RemoteException;

class ProxyCallback extends WebCallback2.WebCallbackStub {
    final HybridActionRunner owner;
    final ResultListener2 callback;

    ProxyCallback(HybridActionRunner owner, ResultListener2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onEvent(String name, String data) throws RemoteException {
        this.callback.onResult(name, data);
    }
}
