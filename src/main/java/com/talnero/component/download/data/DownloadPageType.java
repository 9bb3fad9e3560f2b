package com.talnero.component.download.data;

/**
 * The pages that the download screen opens on, passed in an intent as their number.
 */
public enum DownloadPageType {
    DOWNLOAD_CENTER;

    public int toInt() {
        return ordinal();
    }

    /** The page of the number, or null for a number that names none. */
    public static DownloadPageType fromInt(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
