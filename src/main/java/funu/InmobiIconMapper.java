/*
 * Maps a URL to an icon name by marker substrings; empty input gives "unknown".
 */
package funu;

import android.text.TextUtils;

public class InmobiIconMapper extends BaseAdAdapter {
    public static String resolveIconName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "unknown";
        }
        // A URL containing both "_i_" and "_b_" maps to "inmobi_icon" because "_i_" is checked
        // first.
        if (url.contains("_i_")) {
            return "inmobi_icon";
        }
        return url.contains("_b_") ? "inmobi_icon1" : "inmobi";
    }
}
