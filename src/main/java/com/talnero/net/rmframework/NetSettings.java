package com.talnero.net.rmframework;

/**
 * What the app registers with the network layer at start: which params its reports carry, and
 * the base URLs of its hosts.
 */
public final class NetSettings {
    private static volatile CommonParams.Provider sReportProvider;
    private static volatile HostConfig.UrlSource sUrlSource;
    private static volatile boolean sGdprValue;

    public static void register(CommonParams.Provider provider) {
        sReportProvider = provider;
    }

    public static void register(HostConfig.UrlSource source) {
        sUrlSource = source;
    }

    /** The user's GDPR consent as the app last saved it. */
    public static void setGdprValue(boolean granted) {
        sGdprValue = granted;
    }

    public static CommonParams.Provider getReportProvider() {
        return sReportProvider;
    }

    public static HostConfig.UrlSource getUrlSource() {
        return sUrlSource;
    }

    private NetSettings() {
    }
}
