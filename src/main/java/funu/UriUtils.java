package funu;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.talnero.core.Logger;

import java.util.Locale;

/** The router's forms of schemes, hosts and paths, so that registration and lookup agree. */
public class UriUtils {

    /**
     * The file path of a file or content uri (a content uri's data column, read with the
     * selection); "" when it has none.
     */
    public static String getPath(Context context, Uri uri, String selection) {
        if ("file".equals(uri.getScheme())) {
            return toNonNull(uri.getPath());
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, TextUtils.isEmpty(selection) ? null : selection, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return toNonNull(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            Logger.w("UriUtils", "no path for " + uri + ": " + e);
        }
        return "";
    }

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
