/*
 * Copies a map of string parameters into a Bundle and logs it to Firebase Analytics under the
 * event name; any exception is swallowed and reported with the event name and the last key read.
 */
package funu;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Logs an event with its string parameters to Firebase Analytics.
 */
class FirebaseEventTask2 extends TaskScheduler.NamedTask {
    final FirebaseStats owner;
    final HashMap params;
    final Context context;
    final String eventName;

    FirebaseEventTask2(FirebaseStats firebaseStats, String name, HashMap hashMap, Context context, String eventName) {
        super(name);
        this.owner = firebaseStats;
        this.params = hashMap;
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public void execute() {
        // Declared outside the try so the catch can report the key being copied; it stays null if
        // the failure comes before the first entry.
        String key = null;
        try {
            Bundle bundle = new Bundle();
            // The map is raw, so a key or value that is not a String throws ClassCastException and
            // ends in the report path; null keys or values are skipped.
            for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (!(key == null || value == null)) {
                    bundle.putString(key, value);
                }
            }
            FirebaseAnalytics.getInstance(this.context).logEvent(this.eventName, bundle);
        } catch (Exception e) {
            FirebaseErrorReporter.report(this.eventName, key);
        }
    }
}
