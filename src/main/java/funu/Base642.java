package funu;

import android.util.Base64;

/**
 * Base64 of the ads' checksums, keys and request bodies: one line, no wrapping.
 */
public class Base642 {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
