package funu;

import com.talnero.ads.ContextHolder;

import java.util.HashMap;

/**
 * The stats of the installed versions of the ads' apps ("Ad_Pkg_Version").
 */
public class PackageStats {

    public static void recordVersion(String packageName, String versionName, int versionCode) {
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Pkg_Version", properties(packageName, versionName, versionCode));
    }

    /** The version, with the delay config that the package's ad gave. */
    public static void recordVersionWithConfig(String packageName, String versionName, int versionCode, String key, int value) {
        HashMap<String, String> properties = properties(packageName, versionName, versionCode);
        properties.put("delay_key", key);
        properties.put("delay_value", String.valueOf(value));
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Pkg_Version", properties);
    }

    private static HashMap<String, String> properties(String packageName, String versionName, int versionCode) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("pkg", packageName);
        properties.put("ver_name", versionName);
        properties.put("ver_code", String.valueOf(versionCode));
        return properties;
    }
}
