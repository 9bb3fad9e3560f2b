package com.talnero.core.lang;

/**
 * The kinds of content the app lists and opens; each is written as its lower-case name.
 */
public enum ContentType {
    APP("app"), GAME("game"), PHOTO("photo"), MUSIC("music"), VIDEO("video"), CONTACT("contact"),
    FILE("file"), DOCUMENT("doc"), ZIP("zip"), EBOOK("ebook"), TOPFREE("topfree");

    private final String value;

    ContentType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /** The type written as the text (any case), or null. */
    public static ContentType fromString(String text) {
        for (ContentType type : values()) {
            if (type.value.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }
}
