/*
 * Reads the impression-tracking thresholds from ConfigHelper once, when the class first loads, and
 * serves them through static getters; later config changes are not picked up.
 */
package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

public class ImpressionTrackConfig {
    private static int impTrackMinTime;
    private static int impTrackMinPercent;
    private static float impTrackMinAlpha;

    static {
        // Defaults of 1000 for time and 100 for percent apply when ConfigHelper has no value.
        impTrackMinTime = ConfigHelper.getInt(AppContext.getContext(), "imp_track_min_time", 1000);
        impTrackMinPercent = ConfigHelper.getInt(AppContext.getContext(), "imp_track_min_percent", 100);
        // Alpha is configured as a percent and divided by 100, so the default 100 becomes 1.0f and
        // a configured 50 becomes 0.5f.
        impTrackMinAlpha = ConfigHelper.getInt(AppContext.getContext(), "imp_track_min_alpha", 100) / 100.0f;
    }

    public static float getImpTrackMinAlpha() {
        return ImpressionTrackConfig.impTrackMinAlpha;
    }

    public static int getImpTrackMinPercent() {
        return ImpressionTrackConfig.impTrackMinPercent;
    }

    public static int getImpTrackMinTime() {
        return ImpressionTrackConfig.impTrackMinTime;
    }
}
