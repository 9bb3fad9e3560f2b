package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.Settings;

/**
 * Reads and writes ad-related settings.
 */
public class AdSettingsHelper {

    /**
     * Saves a value prefixed with the current time.
     *
     * @param key   - the setting key
     * @param value - the value to store after the timestamp
     */
    public static void storeTimedSetting(String key, String value) {
        // Timed entries go to the AD_TRANS_SETTINGS store, not the AD_SETTINGS store that
        // getAdSettings and getAdSetting read.
        Settings spFactory = new Settings(ContextHolder.getContext(),
                "AD_TRANS_SETTINGS");
        // Stored as "<millis>_<value>", so the value is everything after the first underscore; for
        // example 1700000000000_abc.
        spFactory.set(key, (System.currentTimeMillis() + "_" + value));
    }

    /**
     * save app installer
     *
     * @param key   - app key
     * @param value - app installer
     */
    public static void storeInstallerSetting(String key, String value) {
        // Stats are recorded before the write, so they are still reported if the store write
        // fails.
        TransStats.recordInstaller(key, value);

        Settings spFactory = new Settings(ContextHolder.getContext(),
                "AD_TRANS_SETTINGS");
        // The "_installer" suffix keeps this entry apart from the portal entry saved under the
        // same app key.
        spFactory.set(key + "_installer", value);
    }

    /**
     * save portal
     *
     * @param key   - app key
     * @param value - portal
     */
    public static void storePortalSetting(String key, String value) {
        TransStats.recordPortal(key, value);

        Settings spFactory = new Settings(ContextHolder.getContext(),
                "AD_TRANS_SETTINGS");
        spFactory.set(key + "_portal", value);
    }

    /**
     * Opens the ad settings store.
     */
    public static Settings getAdSettings() {
        return new Settings(ContextHolder.getContext(), "AD_SETTINGS");
    }

    /**
     * get Setting value
     *
     * @param key - the setting key
     * @return the stored value
     */
    public static String getAdSetting(String key) {
        // Opens a new store on every call; returns whatever Settings.get gives for a missing
        // key.
        return new Settings(ContextHolder.getContext(), "AD_SETTINGS").get(key);
    }
}
