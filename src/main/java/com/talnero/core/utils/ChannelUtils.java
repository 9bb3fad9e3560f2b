package com.talnero.core.utils;

/**
 * The channel the app was promoted through, as AppInfo reads it.
 */
public class ChannelUtils {
    public static String getChannel() {
        return AppInfo.getReleaseChannel();
    }
}
