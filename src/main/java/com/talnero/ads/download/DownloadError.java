/*
 * Pairs a numeric code with a message that says why a download failed. Shared constants cover the
 * usual cases, and only the message can be read from outside.
 */
package com.talnero.ads.download;

import android.text.TextUtils;

public class DownloadError {
    public static final DownloadError NETWORK_ERROR = new DownloadError(1000, "Network Error");
    public static final DownloadError FILE_SIZE_ERROR = new DownloadError(2000, "File size < 0");
    public static final DownloadError URL_ERROR = new DownloadError(3000, "url error");
    public static final DownloadError PARAMS_ERROR = new DownloadError(4000, "params error");
    public static final DownloadError EXCEPTION = new DownloadError(5000, "exception");
    public static final DownloadError IO_EXCEPTION = new DownloadError(5001, "io exception");
    private final int code;
    private final String message;

    public DownloadError(int code, String message) {
        // TextUtils.isEmpty treats null and "" the same, so new DownloadError(7, null) gets the
        // message "Unknown Error".
        if (TextUtils.isEmpty(message)) {
            message = "Unknown Error";
        }

        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
