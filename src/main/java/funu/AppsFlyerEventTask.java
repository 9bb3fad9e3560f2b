package funu;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

class AppsFlyerEventTask extends TaskHelper.Task {
    final Context context;
    final String eventName;
    final AppsFlyerTracker first;

    AppsFlyerEventTask(AppsFlyerTracker tracker, String str, String str2, Context context) {
        super(str);
        this.first = tracker;
        this.eventName = str2;
        this.context = context;
    }

    @Override
    public void execute() {
        // Logs only the names the tracker enables, always with a null value map.
        if (this.first.isEventEnabled(this.eventName)) {
            AppsFlyerLib.getInstance().logEvent(this.context, this.eventName, null);
        }
    }
}
