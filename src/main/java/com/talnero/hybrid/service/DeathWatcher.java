/*
 * Runs when the remote binder's process dies. It unlinks itself from the dead binder, clears
 * ServiceBridge.remote so getBinder returns null in the meantime, then calls bindService to
 * connect again.
 */
package com.talnero.hybrid.service;

import android.os.IBinder;

class DeathWatcher implements IBinder.DeathRecipient {

    final ServiceBridge bridge;

    DeathWatcher(ServiceBridge serviceBridge) {
        bridge = serviceBridge;
    }

    public void binderDied() {
        if (bridge.remote != null) {
            try {
                bridge.remote.asBinder().unlinkToDeath(bridge.deathRecipient, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bridge.remote = null;
        }
        // rebind once the remote side has died
        bridge.bindService();
    }

}
