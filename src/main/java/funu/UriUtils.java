package funu;

import android.text.TextUtils;

import java.util.Locale;

/** The router's forms of schemes, hosts and paths, so that registration and lookup agree. */
public class UriUtils {

    public static String toNonNull(String value) {
        return value == null ? "" : value;
    }

    public static String schemeHost(String scheme, String host) {
        return toNonNull(scheme) + "://" + toNonNull(host);
    }

    /** A path with one leading slash and no trailing one ("login/activity/" is "/login/activity"). */
    public static String normalizePath(String path) {
        String normalized = path.startsWith("/") ? path : "/" + path;
        while (normalized.length() > 1 && normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }

    /** Keys are matched without regard to case. */
    public static String normalizeKey(String key) {
        return TextUtils.isEmpty(key) ? "" : key.toLowerCase(Locale.US);
    }
}
