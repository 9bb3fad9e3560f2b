package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The ad settings of the pull-to-refresh list, from the cloud config.
 */
public class AdConfig {

    /**
     * How far, as a share of the screen's height, a pull goes before its ad is wanted; the ad
     * starts loading at half of it.
     */
    public static float getScrollRatio() {
        try {
            return Float.parseFloat(ConfigHelper.getString(ContextHolder.getContext(), "pull_ad_scroll_ratio", "0.5"));
        } catch (NumberFormatException e) {
            return 0.5F;
        }
    }
}
