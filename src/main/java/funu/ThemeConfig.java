/*
 * Lazily created singleton that reports theme state: readiness from a feature switch, and night
 * mode from the current UI mode.
 */
package funu;

import android.content.Context;
import android.content.res.Configuration;

import com.talnero.core.lang.AppContext;

public class ThemeConfig {
    /**
     * The context is read once, when the holder class first creates the instance, and later
     * configuration reads go through it.
     */
    private Context mContext = AppContext.getContext();

    private static final class Holder {
        private static final ThemeConfig INSTANCE = new ThemeConfig();
    }

    public static ThemeConfig getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isReady() {
        return FeatureSwitch.isEnabled();
    }

    /** Whether the app shows its night (dark) colours, as the system's UI mode says. */
    public boolean isNightMode() {
        // The mask keeps only the night bits, so other uiMode flags do not affect the result, and
        // an undefined night mode counts as not night.
        int mode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    private ThemeConfig() {
    }
}
