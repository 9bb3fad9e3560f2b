/*
 * Reads network retry and DNS flags from JSON strings that ConfigStore keeps, using the context
 * from ContextHolder. Every call rereads and reparses the string. An empty string, JSON that fails
 * to parse, or an absent key each give the default: true for the retry flags and false for the DNS
 * switch. isEnabledFor maps an API type name to one of the retry readers.
 */
package funu;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;

import org.json.JSONObject;

public class AdConfigReader {

    public static boolean isRetryOnConnectionFailure() {
        String config = ConfigStore.getString(ContextHolder.getContext(), "adshonor_config");

        // An empty or missing config leaves retry on.
        if (TextUtils.isEmpty(config)) {
            return true;
        }

        try {
            JSONObject json = new JSONObject(config);
            // optBoolean returns the given default when the key is absent or not boolean-like; the
            // strings "true" and "false" are also accepted.
            return json.optBoolean("ad_retryOnConnectionFailure", true);
        } catch (Exception e) {
            // do nothing
        }

        return true;
    }

    public static boolean isDnsSwitchEnabled() {
        String config = ConfigStore.getString(ContextHolder.getContext(), "adshonor_config");

        // The DNS switch defaults to off, the opposite of the retry flags.
        if (TextUtils.isEmpty(config)) {
            return false;
        }

        try {
            JSONObject json = new JSONObject(config);
            return json.optBoolean("app_dns_switch", false);
        } catch (Exception e) {
            // do nothing
        }

        return false;
    }

    public static boolean isAppListRetryEnabled() {
        // This flag reads a different config entry, app_list_info, rather than adshonor_config.
        String config = ConfigStore.getString(ContextHolder.getContext(), "app_list_info");

        if (TextUtils.isEmpty(config)) {
            return true;
        }

        try {
            JSONObject json = new JSONObject(config);
            return json.optBoolean("app_list_retryOnConnectionFailure", true);
        } catch (Exception e) {
            // do nothing
        }

        return true;
    }

    public static boolean isConfigRetryEnabled() {
        String config = ConfigStore.getString(ContextHolder.getContext(), "adshonor_config");

        if (TextUtils.isEmpty(config)) {
            return true;
        }

        try {
            JSONObject json = new JSONObject(config);
            return json.optBoolean("config_retryOnConnectionFailure", true);
        } catch (Exception e) {
            // do nothing
        }

        return true;
    }

    public static boolean isTrackRetryEnabled() {
        String config = ConfigStore.getString(ContextHolder.getContext(), "adshonor_config");

        if (TextUtils.isEmpty(config)) {
            return true;
        }

        try {
            JSONObject json = new JSONObject(config);
            return json.optBoolean("track_retryOnConnectionFailure", true);
        } catch (Exception e) {
            // do nothing
        }

        return true;
    }

    public static boolean isEnabledFor(String apiType) {
        boolean enabled = true;
        // An unrecognised apiType keeps enabled at true; a null apiType throws
        // NullPointerException from the String switch.
        switch (apiType) {
            case "ad_config":
                enabled = isConfigRetryEnabled();
                break;
            case "adshonor":
                enabled = isRetryOnConnectionFailure();
                break;
            case "TrackHelper":
                enabled = isTrackRetryEnabled();
                break;
            case "app_list":
                enabled = isAppListRetryEnabled();
                break;
        }
        return enabled;
    }
}
