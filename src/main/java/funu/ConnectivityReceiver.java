/*
 * Re-posts system connectivity changes as a connectivity_change event on EventBus, but only while
 * AdEnv enables connectivity listening. Intents with any other action are ignored.
 */
package funu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.talnero.ads.utils.AdEnv;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AdEnv.isConnectivityListenEnabled()) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                EventBus.getInstance().post("connectivity_change");
            }
        }
    }
}
