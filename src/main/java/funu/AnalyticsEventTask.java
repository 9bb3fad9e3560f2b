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

    AnalyticsEventTask(FirebaseStats firebaseStats, String str, HashMap hashMap, Context context, String str2) {
        super(str);
        this.stats = firebaseStats;
        this.params = hashMap;
        this.context = context;
        this.eventName = str2;
    }

    @Override
    public void execute() {
        // Declared outside the try so the failure report can name the last key read.
        String str = null;
        try {
            Bundle bundle = new Bundle();
            for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                str = (String) entry.getKey();
                String str2 = (String) entry.getValue();
                // Null keys or values are skipped rather than put into the bundle.
                if (str != null && str2 != null) {
                    bundle.putString(str, str2);
                }
            }
            FirebaseAnalytics.getInstance(this.context).logEvent(this.eventName, bundle);
        } catch (Exception e) {
            // Any failure, including a non-String key or value, is reported with the event name
            // instead of thrown.
            FirebaseErrorReporter.report(this.eventName, str);
        }
    }
}
