/*
 * Decides whether the rate card may be shown, and labels the current transfer direction.
 * shouldShowRateCard applies remote-config limits in order and stops at the first one that fails:
 * click count, show count, time since the last show, then ContentLauncher.check().
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

public class RateCardHelper {
    public static String getTransferMode() {
        String modeStr = ShareServiceRouter.getShareInfo();
        // Only the exact string Hotspot maps to receive. Anything else, including null, gives
        // send.
        return TextUtils.equals("Hotspot", modeStr) ? "receive" : "send";
    }

    public static boolean shouldShowRateCard() {
        Context context = AppContext.get();
        int clickLimit = ConfigHelper.getIntConfig(context, "rate_card_click_count_limit", 1);
        int clickCount = Prefs.getInt2("CLICK_RATE_CARD_COUNT");

        if (clickCount >= clickLimit) {
            return false;
        } else {
            context = AppContext.get();
            int showLimit = ConfigHelper.getIntConfig(context, "rate_card_show_count_limit", 3);
            int showCount = Prefs.getInt2("SHOW_RATE_COUNT");

            if (showCount >= showLimit) {
                return false;
            } else {
                context = AppContext.get();
                // The default of 604800000 ms is seven days. With that default, a card last shown
                // three days ago is refused.
                long intervalLimit = ConfigHelper.getLongConfig(context, "rate_card_show_interval_limit", 604800000L);
                long lastShowTime = Prefs.getLong3("KEY_RATE_SHOW_TIME");
                if (System.currentTimeMillis() - lastShowTime < intervalLimit) {
                    return false;
                } else {
                    boolean isValid = ContentLauncher.check().first;
                    if (!isValid) {
                        return false;
                    }

                    return true;
                }
            }
        }
    }
}
