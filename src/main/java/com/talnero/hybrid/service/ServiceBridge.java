/*
 * Client side of the binder pool served by HybridService. bindService connects through
 * ConnectionListener, which stores the pool proxy in remote, and DeathWatcher clears remote and
 * rebinds if the service process dies. getBinder asks the pool for a binder by type code. Callers
 * must bind first and wait for the connection callback, because until then remote is null and
 * getBinder returns null.
 */
package com.talnero.hybrid.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import funu.IRemoteBinderPool;
import funu.Type1Binder;
import funu.Type2Binder;
import funu.Type3Binder;
import funu.Type4Binder;

public class ServiceBridge {
    private Context context;
    /**
     * Set by ConnectionListener and cleared by both listeners; null means there is no live
     * connection.
     */
    IRemoteBinderPool remote;
    private ServiceConnection connection = new ConnectionListener(this);
    IBinder.DeathRecipient deathRecipient = new DeathWatcher(this);

    public ServiceBridge(Context context) {
        this.context = context;
    }

    public void unbindService() {
        try {
            // Any exception is swallowed, for example the IllegalArgumentException thrown when
            // this connection was never bound.
            context.unbindService(connection);
        } catch (Exception e) {
        }
    }

    public void bindService() {
        Intent intent = new Intent(context, HybridService.class);
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
        // running.
        context.bindService(intent, connection, 1);
    }

    public IBinder getBinder(int type) {
        IBinder binder = null;
        try {
            if (remote != null) {
                // A RemoteException is logged and null is returned, the same result as an unknown
                // type code.
                binder = remote.queryBinder(type);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return binder;
    }

    public static class ServiceStub extends IRemoteBinderPool.Stub {

        private Context context;

        public ServiceStub(Context context) {
            this.context = context;
        }

        // maps a binder type code to its binder; unknown codes give null
        @Override
        public IBinder queryBinder(int type) throws RemoteException {
            IBinder binder = null;
            switch (type) {
                case 1:
                    // Types 1 and 2 are built with the service Context, while 3 and 4 take none;
                    // each query creates a new binder.
                    binder = new Type1Binder(context);
                    break;
                case 2:
                    binder = new Type2Binder(context);
                    break;
                case 3:
                    binder = new Type3Binder();
                    break;
                case 4:
                    binder = new Type4Binder();
                    break;
                default:
                    break;
            }
            return binder;
        }
    }
}
