package funu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * NetworkMonitor's receiver of connectivity changes: has it read the network state again.
 */
class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkMonitor.setAppContext(context.getApplicationContext());
        NetworkMonitor.refresh();
    }
}
