/*
 * Records a newly connected IBinder in the adapter's shared state, then registers that state's
 * death recipient on it; if registration throws, the failure is only logged.
 */
package funu;

import android.os.IBinder;
import android.os.RemoteException;

import com.talnero.core.Logger;

class BinderLinkRunnable implements Runnable {
    final ServiceConnectionAdapter holder;
    final IBinder binder;

    BinderLinkRunnable(ServiceConnectionAdapter serviceConnectionAdapter, IBinder iBinder) {

        this.holder = serviceConnectionAdapter;
        this.binder = iBinder;
    }

    @Override
    public void run() {
        Logger.debug("BinderHelper", "onServiceConnected post linkToDeath");
        // Stored before linkToDeath, so the binder stays recorded even when linking throws.
        holder.state.service = binder;
        try {
            binder.linkToDeath(holder.state.deathRecipient, 0);
        } catch (RemoteException e2) {
            Logger.debug("BinderHelper", "onServiceConnected linkToDeath E = " + e2.toString());
        }
    }
}
