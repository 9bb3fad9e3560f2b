/*
 * TaskScheduler error callback that ignores the exception and reports a stats event built from the
 * context, name and parameter captured at construction.
 */
package funu;

import android.content.Context;

final class StatsCallback extends TaskScheduler.ErrorCallback {
    final Context context;
    final String eventName;
    final String eventParam;

    StatsCallback(Context context, String eventName, String eventParam) {

        this.context = context;
        this.eventName = eventName;
        this.eventParam = eventParam;
    }

    @Override
    public void callback(Exception e) {
        // Reporting is skipped when no tertiary service is registered.
        if (ServiceRegistry.getTertiary() != null) {
            ServiceRegistry.getTertiary().reportEvent(context, eventName, eventParam);
        }
    }
}
