/*
 * Tells whether a settings tip is on. The version and about tips come from their own sources, and
 * every other key falls back to the value stored for it if it is listed in TIPS.
 */
package funu;

import com.lenovo.anyshare.activity.AboutTips;
import com.talnero.upgrade.UpgradeConfig;

public class TipSettings {
    private static final TipEntry[] TIPS = new TipEntry[]{
            new TipEntry("tip_setting_version", false),
            new TipEntry("tip_setting_about", false)
    };

    public static boolean getFlag(String key, boolean defaultValue) {
        return TipSettingStore.readFlag(key, defaultValue);
    }

    public static boolean isEnabled(String key) {
        if (key.equals("tip_setting_version")) {
            return isVersionTipOn();
        } else {
            // isEnabled matches keys exactly while findTip ignores case, so "TIP_SETTING_ABOUT" is
            // read from the store rather than from AboutTips.
            return key.equals("tip_setting_about") ? AboutTips.isTipOn() : isTipDefault(key);
        }
    }

    private static TipEntry findTip(String key) {
        TipEntry found = null;

        for (TipEntry entry : TIPS) {
            if (entry.key.equalsIgnoreCase(key)) {
                found = entry;
                break;
            }
        }

        return found;
    }

    public static boolean isTipDefault(String key) {
        TipEntry tip = findTip(key);
        // A key that is not in TIPS returns false without reading the store.
        return tip == null ? false : TipSettingStore.readTip(key, tip.defaultValue);
    }

    public static boolean isVersionTipOn() {
        return UpgradeConfig.shouldShowTip();
    }
}
