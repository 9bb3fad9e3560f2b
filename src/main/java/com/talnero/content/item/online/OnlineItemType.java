package com.talnero.content.item.online;

/**
 * Kind of an item of the server, as its JSON "type" names it.
 */
public enum OnlineItemType {
    SHORT_VIDEO("short_video"), MINI_VIDEO("mini_video"), MOVIE("movie"), SLIVE("slive"), POST("post");

    private final String value;

    OnlineItemType(String value) {
        this.value = value;
    }

    /** The type of the given name, or null for an unknown one. */
    public static OnlineItemType fromString(String value) {
        for (OnlineItemType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
