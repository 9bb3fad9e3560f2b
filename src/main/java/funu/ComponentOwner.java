package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

/**
 * Sends the stats events of the services (the registry's tertiary handler) through the app's
 * stats reporter, the event's param as its label.
 */
public class ComponentOwner implements ServiceHandler {

    @Override
    public void reportEvent(Context context, String eventName, String eventParam) {
        StatsReporter.onEvent(context, eventName, eventParam);
    }
}
