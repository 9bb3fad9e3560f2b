package funu;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs an event with its label, under the key "label", to Firebase Analytics; a null label logs
 * the name only.
 */
class FirebaseLabelTask extends TaskScheduler.NamedTask {
    final FirebaseStats owner;
    final String label;
    final Context context;
    final String eventName;

    FirebaseLabelTask(FirebaseStats owner, String name, String label, Context context, String eventName) {
        super(name);
        this.owner = owner;
        this.label = label;
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public void execute() {
        Bundle bundle = null;
        if (this.label != null) {
            bundle = new Bundle();
            bundle.putString("label", this.label);
        }
        FirebaseAnalytics.getInstance(this.context).logEvent(this.eventName, bundle);
    }
}
