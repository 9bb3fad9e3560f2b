/*
 * Receives connection events for ForegroundServiceHelper's service binding and hands the received
 * binder to a ServiceBinderTask on the helper's handler.
 */
package funu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talnero.core.Logger;

class ForegroundServiceConnection implements ServiceConnection {
    final ForegroundServiceHelper host;

    ForegroundServiceConnection(ForegroundServiceHelper host) {
        this.host = host;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug("ForegroundServiceHelper", "onServiceConnected");
        // With no handler the binder is logged but never processed, and no retry is made.
        if (host.handler != null) {
            host.handler.post(new ServiceBinderTask(this, service));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Disconnection is only logged; no helper state is changed here.
        Logger.debug("ForegroundServiceHelper", "onServiceDisconnected");
    }
}
