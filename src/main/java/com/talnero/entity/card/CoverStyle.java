package com.talnero.entity.card;

/**
 * How a staggered feed lays out a video's cover and title, as the server's "cover_style" names it.
 */
public enum CoverStyle {
    V_GAUSS_TITLE, H_ALL, H_RM_TITLE, H_TITLE;

    /** The style of the given name, null for an empty or unknown one. */
    public static CoverStyle fromString(String name) {
        for (CoverStyle style : values()) {
            if (style.name().equalsIgnoreCase(name)) {
                return style;
            }
        }
        return null;
    }
}
