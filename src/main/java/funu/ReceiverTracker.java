package funu;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The receivers that the application registered, with their filters, as long as they live.
 */
public class ReceiverTracker {
    private static final Map<BroadcastReceiver, IntentFilter> sReceivers = Collections.synchronizedMap(new WeakHashMap<BroadcastReceiver, IntentFilter>());

    public static void track(BroadcastReceiver receiver, IntentFilter filter) {
        sReceivers.put(receiver, filter);
    }
}
