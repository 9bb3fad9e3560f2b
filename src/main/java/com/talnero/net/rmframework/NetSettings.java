package com.talnero.net.rmframework;

/**
 * What the app registers with the network layer at start: which params its reports carry, and
 * the base URLs of its hosts.
 */
public final class NetSettings {
    private static volatile CommonParams.Provider sReportProvider;
    private static volatile HostConfig.UrlSource sUrlSource;

    public static void register(CommonParams.Provider provider) {
        sReportProvider = provider;
    }

    public static void register(HostConfig.UrlSource source) {
        sUrlSource = source;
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
