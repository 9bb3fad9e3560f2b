package funu;

import android.text.TextUtils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/** The main screen's kept state: when the notification guide last came up. */
public class AppStateHelper {
    private static final String KEY_LAST_GUIDE_TIME = "noti_guide_last_time";

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** 0 until the guide was first considered. */
    public static long getLastGuideTime() {
        return new Settings(AppContext.getContext()).getLong(KEY_LAST_GUIDE_TIME, 0L);
    }

    public static void setLastGuideTime(long time) {
        new Settings(AppContext.getContext()).setLong(KEY_LAST_GUIDE_TIME, time);
    }
}
