/*
 * Push timing rules read from ConfigHelper: whether pushes are held back on the day of first
 * launch, and whether the current time falls inside a configured silent period.
 */
package funu;

import android.content.Context;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.LaunchTimeUtils;
import com.talnero.core.utils.StringPairUtils;

public class PushNotifyUtils {
    /**
     * Returns true only when blocked is true, the StringPairUtils check is off, the config flag
     * (default true) is on and the first launch time is today; every other case returns false.
     */
    public static boolean isPushBlockedFirstDay(boolean blocked) {
        boolean pushSetting = false;
        if (blocked && !StringPairUtils.isEnabled(AppContext.get())) {
            pushSetting = ConfigHelper.getBoolean(AppContext.get(), "push_not_notify_first_day", true);
            long currentTime = LaunchTimeUtils.getFirstLaunchTime();
            if (pushSetting && FirstLaunchChecker.isToday(currentTime)) {
                pushSetting = true;
            } else {
                pushSetting = false;
            }
        }
        return pushSetting;
    }

    public static boolean isInSilentPeriod(Context context) {
        try {
            // The period is written as HH:MM-HH:MM; for example "23:00-07:15" gives start 23:00
            // and end 07:15, and the default runs from 22:30 to 08:00.
            String s = "22:30-08:00";
            String silencePeriod = ConfigHelper.getString(context, "push_silence_period", s);
            String[] silenceStartArr = silencePeriod.split("-");
            String silenceStart = silenceStartArr[0];
            String silenceEnd = silenceStartArr[1];
            String[] startTime = silenceStart.split(":");
            String[] endTime = silenceEnd.split(":");
            int silenceStartHour = Integer.valueOf(startTime[0]);
            int silenceStartMin = Integer.valueOf(startTime[1]);
            int silenceEndHour = Integer.valueOf(endTime[0]);
            int silenceEndMin = Integer.valueOf(endTime[1]);
            return FirstLaunchChecker.isInPeriod(System.currentTimeMillis(), silenceStartHour, silenceStartMin, silenceEndHour, silenceEndMin);
        } catch (Exception e) {
            return FirstLaunchChecker.isInPeriod(System.currentTimeMillis(), 22, 30, 8, 0);
        }
    }
}
