/*
 * Lazily reads two integer settings from ConfigHelper and caches them in static fields for later
 * calls.
 */
package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

public class NotifyAbTest {
    /**
     * -1 here and 0 below mark a value not yet loaded; if the config itself returns that sentinel,
     * the next call reads it again.
     */
    private static int cachedPushAbTest = -1;
    private static int cachedPersonNoClear = 0;

    public static int getPersonNotifyNoClear() {
        if (cachedPersonNoClear == 0) {
            cachedPersonNoClear = ConfigHelper.getIntConfig(AppContext.getContext(), "person_notify_no_clear", 2);
        }
        return cachedPersonNoClear;
    }

    public static int getPushNotifyPersonAbTest() {
        if (cachedPushAbTest == -1) {
            cachedPushAbTest = ConfigHelper.getIntConfig(AppContext.getContext(), "push_notify_person_abtest", 1);
        }
        return cachedPushAbTest;
    }

    public static boolean isPersonNoClearEnabled() {
        // Only a value of 1 turns this on; the default of 2 leaves it off.
        return getPersonNotifyNoClear() == 1;
    }
}
