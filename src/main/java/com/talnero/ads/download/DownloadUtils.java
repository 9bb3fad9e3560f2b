/*
 * Helpers that build MD5 hex strings and choose a file extension. The extension comes from a file
 * name, with a path as fallback.
 */
package com.talnero.ads.download;

import android.text.TextUtils;

import funu.AppLogger;

import java.math.BigInteger;
import java.security.MessageDigest;

public class DownloadUtils {
    protected static String getMd5(String text) {
        return md5OfString(text);
    }

    /**
     * Returns "." plus the text after the last match of character code 47. If there is no match it
     * returns the path unchanged, and it does the same when the match is the final character.
     */
    private static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            int lastIndexOf = path.lastIndexOf(47);
            if (lastIndexOf == -1) {
                return path;
            }
            int length2 = path.length();
            int i = lastIndexOf + 1;
            if (i < length2) {
                return "." + path.substring(i, length2);
            }
            return path;
        } catch (Exception e) {
            AppLogger.warn("UtilsDownload", "getFileType Exception: ", e);
            return path;
        }
    }

    private static String md5OfString(String text) {
        // Null is hashed as the empty string, so null and "" give the same digest.
        return md5Hex((text == null ? "" : text).getBytes());
    }

    /**
     * The suffix from the last dot is used only when it is at most seven characters including the
     * dot. For example, "a.apk" has its dot at index 1 in length 5, so 5 - 1 = 4 and it returns
     * ".apk". With no short suffix, the result falls back to getExtension(fallbackPath). An empty
     * name returns "" before the fallback is consulted.
     */
    protected static String getFileExtension(String name, String fallbackPath) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String extension = getExtension(fallbackPath);
        int lastIndexOf = name.lastIndexOf(46);
        int length = name.length();
        // Only trust a short suffix after the last dot as an extension
        if (lastIndexOf == -1 || length - lastIndexOf >= 8) {
            return extension;
        }
        return name.substring(lastIndexOf, length);
    }

    private static String md5Hex(byte[] bytes) {
        String hex = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bytes);
            // The zero-padded %032X format keeps leading zero nibbles, so the result is always 32
            // hex digits. It is lowercased below. Any failure leaves it as "".
            hex = String.format("%1$032X", new Object[]{new BigInteger(1, instance.digest())});
        } catch (Exception unused) {
        }
        return hex.toLowerCase();
    }
}
