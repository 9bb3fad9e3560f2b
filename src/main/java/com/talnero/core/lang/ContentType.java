package com.talnero.core.lang;

/**
 * The kinds of content the app lists; the name is the lower-case constant.
 */
public enum ContentType {
    VIDEO, MUSIC, PHOTO, APP, GAME, FILE, DOCUMENT, EBOOK, ZIP, CONTACT, TOPFREE;

    /** The type of that name, ignoring case, or null. */
    public static ContentType fromString(String name) {
        for (ContentType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
