/*
 * Keeps ServiceBridge's shared remote field in step with the bind state. On connect it wraps the
 * raw binder as an IRemoteBinderPool and links the bridge's DeathWatcher to it, so a dead remote
 * process leads to a rebind; on disconnect it clears the field.
 */
package com.talnero.hybrid.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import funu.IRemoteBinderPool;

class ConnectionListener implements ServiceConnection {

    final ServiceBridge bridge;

    ConnectionListener(ServiceBridge serviceBridge) {
        bridge = serviceBridge;
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        bridge.remote = IRemoteBinderPool.Stub.asInterface(iBinder);
        try {
            if (bridge.remote != null) {
                // Links only when asInterface produced a proxy; if the target is already dead,
                // linkToDeath throws RemoteException, which is logged here.
                bridge.remote.asBinder().linkToDeath(bridge.deathRecipient, 0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onServiceDisconnected(ComponentName componentName) {
        if (bridge.remote != null) {
            bridge.remote = null;
        }
    }

}
