/*
 * Classifies a media URI or file name by its ending as DASH, SS, HLS or OTHER, comparing in lower
 * case so that ".M3U8" and ".m3u8" both match.
 */
package funu;

import android.net.Uri;

import java.util.Locale;

public class MediaTypes {
    public static final int DASH = 0;
    public static final int SS = 1;
    public static final int HLS = 2;
    public static final int OTHER = 3;

    public static int detectType(Uri uri) {
        String p = uri.getPath();
        // A URI with no path counts as OTHER.
        return p == null ? OTHER : detectType(p);
    }

    public static String toLowerCase(String s) {
        return s == null ? null : s.toLowerCase(Locale.US);
    }

    public static int detectType(String fileName) {
        fileName = toLowerCase(fileName);

        if (fileName.endsWith(".mpd")) {
            return DASH;
        }
        else
            if (fileName.endsWith(".m3u8")) {
                return HLS;
            }
            else
                if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
                    return SS;
                }
                else {
                    return OTHER;
                }
    }

}
