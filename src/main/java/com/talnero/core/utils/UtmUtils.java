package com.talnero.core.utils;

import funu.AttributionInfo;

/**
 * The utm source that the app names when a link gives none: the media source of its own install.
 */
public class UtmUtils {
    public static String getDefaultSource() {
        return AttributionInfo.getAfSource();
    }
}
