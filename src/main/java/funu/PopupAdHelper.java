package funu;

import android.text.TextUtils;

/**
 * The main screen's popup ad: how often it showed today. The count is stored as
 * "&lt;day index&gt;_&lt;count&gt;", so it starts again at 0 on a new day.
 */
public class PopupAdHelper {

    public static int getTodayShowCount() {
        String stored = Prefs.getString("main_popup_ad_today_showcount");
        int separator = stored.indexOf('_');
        if (TextUtils.isEmpty(stored) || separator < 0) {
            return 0;
        }
        try {
            int day = Integer.parseInt(stored.substring(0, separator));
            if (day != (int) (System.currentTimeMillis() / 86400000)) {
                return 0;
            }
            return Integer.parseInt(stored.substring(separator + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
