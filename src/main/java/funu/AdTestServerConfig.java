/*
 * Decides whether ad traffic goes to test servers, reading the choice once and caching it, and
 * rewrites ad domains through an optional resolver when the DNS switch is on. An explicitly stored
 * setting wins over the server environment value.
 */
package funu;

import android.content.Context;
import android.util.Pair;

public final class AdTestServerConfig {
    private static volatile UrlResolver sResolver = null;
    private static boolean sUseTestServers = false;
    private static boolean sLoaded = false;

    public static boolean useTestServers(Context context) {
        // After the first load, later calls return the cached flag and ignore both context and
        // config changes.
        if (!sLoaded) {
            // A context is needed only on the first call, when the config is actually read.
            Assertions.assertNotNull(context);
            ConfigReader config = new ConfigReader(context);
            if (config.contains("ad_use_test_servers")) {
                sUseTestServers = config.getBoolean("ad_use_test_servers", sUseTestServers);
            } else if ("TEST_SERVERS".equalsIgnoreCase(AppEnv.getServerEnv())) {
                sUseTestServers = true;
            }
            sLoaded = true;
        }
        return sUseTestServers;
    }

    /**
     * Updates the cache and persists the value, so later processes find the key and take the
     * contains branch in useTestServers.
     */
    public static void setTestServers(Context context, boolean testServers) {
        sUseTestServers = testServers;
        sLoaded = true;
        ConfigReader config = new ConfigReader(context);
        config.setBoolean("ad_use_test_servers", sUseTestServers);
    }

    public static void setUrlResolver(UrlResolver resolver) {
        sResolver = resolver;
    }

    /**
     * Without the switch or a resolver it returns the domain unchanged with an empty second value.
     * The https flag is true if "https" appears anywhere in the string.
     */
    public static Pair<String, String> resolveUrl(String originalDomain) {
        if (AdConfigReader.isDnsSwitchEnabled() && sResolver != null) {
            return sResolver.resolve(originalDomain, originalDomain.contains("https"));
        }
        return new Pair<>(originalDomain, "");
    }

    public interface UrlResolver {
        Pair<String, String> resolve(String url, boolean https);
    }
}
