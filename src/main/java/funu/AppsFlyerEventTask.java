package funu;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

class AppsFlyerEventTask extends TaskScheduler.NamedTask {
    final Context context;
    final String eventName;
    final AppsFlyerStats first;

    AppsFlyerEventTask(AppsFlyerStats tracker, String str, String str2, Context context) {
        super(str);
        this.first = tracker;
        this.eventName = str2;
        this.context = context;
    }

    @Override
    public void execute() {
        // Logs only the names the tracker allows, always with a null value map.
        if (this.first.isAllowed(this.eventName)) {
            AppsFlyerLib.getInstance().logEvent(this.context, this.eventName, null);
        }
    }
}
