package funu;

import android.util.Base64;

/**
 * Base64 text of bytes, as the RSA key and the encrypted report bodies are kept.
 */
public final class Base642 {
    private Base642() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
