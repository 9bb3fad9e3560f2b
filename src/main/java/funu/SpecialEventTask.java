/*
 * Task that passes a named special event, with its info map and context, to each enabled
 * registered ads initializer that is an instance of the target class, then logs the event once.
 */
package funu;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

final class SpecialEventTask extends TaskBase.Task2 {
    final HashMap eventInfo;
    final Context context;
    final String eventName;
    final Class targetClass;

    SpecialEventTask(String name, Class targetClass, Context context, String eventName, HashMap eventInfo) {
        super(name);
        this.targetClass = targetClass;
        this.context = context;
        this.eventName = eventName;
        this.eventInfo = eventInfo;
    }

    @Override
    public void run() {
        Iterator iterator = AdsInitRegistry.getInstance().initializers.iterator();

        while (true) {
            AdsInitBase initializer;
            do {
                if (!iterator.hasNext()) {
                    AppLogger.debug("AD.Adcs.Stats", "onSpecialEvent(): " + this.eventName + ", info = " + this.eventInfo.toString());
                    return;
                }

                initializer = (AdsInitBase) iterator.next();
            } while(!initializer.isEnabled() || !this.targetClass.isInstance(initializer));

            initializer.onSpecialEvent(this.context, this.eventName, this.eventInfo);
        }
    }
}
