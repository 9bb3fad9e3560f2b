/*
 * Named scheduler task that logs one Firebase Analytics event with the stored name and no
 * parameters, using the stored context to get the analytics instance.
 */
package funu;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

class FirebaseEventTask extends TaskScheduler.NamedTask {
    final FirebaseStats owner;
    final Context context;
    final String eventName;


    FirebaseEventTask(FirebaseStats owner, String name, Context context, String eventName) {
        super(name);
        this.owner = owner;
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public void execute() {
        FirebaseAnalytics.getInstance(this.context).logEvent(this.eventName, null);
    }
}
