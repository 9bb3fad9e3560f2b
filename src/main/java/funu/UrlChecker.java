package funu;

import android.text.TextUtils;

/**
 * Tells whether an address (a link or a file path) is there to be used.
 */
public final class UrlChecker {
    private UrlChecker() {
    }

    /** A valid address is one that is set: not null and not blank. */
    public static boolean isValid(String url) {
        return url != null && !TextUtils.isEmpty(url.trim());
    }

    /** A web address: http or https. */
    public static boolean isUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
