/*
 * Task that sends one event, with its info map, to each enabled stats collector in iteration
 * order, then logs it. The constructor's eventName argument only names the task; the eventId
 * argument is what the collectors receive and what the eventName field holds.
 */
package funu;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

final class RandomEventTask extends TaskBase.Task2 {
    final Context context;
    final String eventName;
    final HashMap info;

    RandomEventTask(String eventName, Context context, String eventId, HashMap info) {
        super(eventName);
        this.context = context;
        this.eventName = eventId;
        this.info = info;
    }

    @Override
    public void runTask() {
        Iterator it = StatsCollectorManager.getInstance().collectors.iterator();
        while (it.hasNext()) {
            AdsInitBase adsInitBase = (AdsInitBase) it.next();
            if (adsInitBase.isEnabled()) {
                adsInitBase.onRandomEvent(context, eventName, info);
            }
        }
        AppLogger.log("AD.Adcs.Stats", "onRandomEvent(): " + eventName + ", info = " + info.toString());
    }
}
