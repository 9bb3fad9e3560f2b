package funu;

import android.content.Context;

/**
 * Screen size conversions for layout code.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp to pixels on this device's screen. */
    public static int dp(double dp) {
        return DensityHelper.dipToPx((float) dp);
    }

    /** The screen's width in pixels (the core utilities' reading). */
    public static int getScreenWidth(Context context) {
        return com.talnero.core.utils.Utils.getScreenWidth(context);
    }
}
