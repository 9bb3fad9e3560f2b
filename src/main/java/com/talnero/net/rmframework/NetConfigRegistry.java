package com.talnero.net.rmframework;

import java.util.List;
import java.util.Map;

/**
 * What the app registers with the network layer at start: which params its reports carry, and
 * the base URLs of its web and content hosts.
 */
public final class NetConfigRegistry {
    private static volatile ReportSettings sReportSettings;
    private static volatile UrlProvider sUrlProvider;

    /** Which keys the reports carry and how. */
    public interface ReportSettings {
        List<String> getReportKeys();

        Map<String, Integer> getReportCounts();

        List<String> getIgnoredKeys();

        boolean isEnabled();

        boolean isRealtime();
    }

    /** The base URLs of the app's hosts. */
    public interface UrlProvider {
        String getApiHost();

        String getCdnHost();

        String getStaticHost();

        String getWebHost();

        String getSecureWebHost();
    }

    public static void registerReportSettings(ReportSettings settings) {
        sReportSettings = settings;
    }

    public static void registerUrlProvider(UrlProvider provider) {
        sUrlProvider = provider;
    }

    public static ReportSettings getReportSettings() {
        return sReportSettings;
    }

    public static UrlProvider getUrlProvider() {
        return sUrlProvider;
    }

    private NetConfigRegistry() {
    }
}
