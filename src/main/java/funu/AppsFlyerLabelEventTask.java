package funu;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs an event that the owner allows with its label, under the key "label", to AppsFlyer; a null
 * label logs the name only.
 */
class AppsFlyerLabelEventTask extends TaskScheduler.NamedTask {
    final AppsFlyerStats owner;
    final String eventName;
    final String label;
    final Context context;

    AppsFlyerLabelEventTask(AppsFlyerStats owner, String taskName, String eventName, String label, Context context) {
        super(taskName);
        this.owner = owner;
        this.eventName = eventName;
        this.label = label;
        this.context = context;
    }

    @Override
    public void execute() {
        if (this.owner.isAllowed(this.eventName)) {
            Map<String, Object> params = null;
            if (this.label != null) {
                params = new HashMap<>();
                params.put("label", this.label);
            }
            AppsFlyerLib.getInstance().logEvent(this.context, this.eventName, params);
        }
    }
}
