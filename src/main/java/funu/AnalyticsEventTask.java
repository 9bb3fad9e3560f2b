/*
 * Named task that sends one analytics event: on execute it copies the string pairs of a map into a
 * Bundle and logs the event through FirebaseAnalytics under the given event name.
 */
package funu;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class AnalyticsEventTask extends TaskScheduler.NamedTask {
    final HashMap params;
    final Context context;
    final String eventName;
    final FirebaseStats stats;

    AnalyticsEventTask(FirebaseStats firebaseStats, String name, HashMap params, Context context, String eventName) {
        super(name);
        this.stats = firebaseStats;
        this.params = params;
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public void execute() {
        // Declared outside the try so the catch can report the key of the entry being read when
        // something threw.
        String key = null;
        try {
            Bundle bundle = new Bundle();
            for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                key = (String) entry.getKey();
                String value = (String) entry.getValue();
                // Entries with a null key or value are left out of the bundle; a non-String key or
                // value throws a ClassCastException that the catch below reports.
                if (key != null && value != null) {
                    bundle.putString(key, value);
                }
            }
            FirebaseAnalytics.getInstance(this.context).logEvent(this.eventName, bundle);
        } catch (Exception e) {
            FirebaseErrorReporter.report(this.eventName, key);
        }
    }
}
