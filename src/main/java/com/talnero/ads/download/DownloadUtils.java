package com.talnero.ads.download;

import android.text.TextUtils;

import funu.AppLogger;

import java.math.BigInteger;
import java.security.MessageDigest;

public class DownloadUtils {
    protected static String getMd5(String str) {
        return md5OfString(str);
    }

    /**
     * Returns "." plus the text after the last '/', for example "a/b/apk" gives ".apk"; with no
     * slash or a trailing slash the input comes back unchanged.
     */
    private static String getExtension(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            int lastIndexOf = str.lastIndexOf(47);
            if (lastIndexOf == -1) {
                return str;
            }
            int length2 = str.length();
            int i = lastIndexOf + 1;
            if (i < length2) {
                return "." + str.substring(i, length2);
            }
            return str;
        } catch (Exception e) {
            AppLogger.warn("UtilsDownload", "getFileType Exception: ", e);
            return str;
        }
    }

    private static String md5OfString(String str) {
        // Null input is hashed as the empty string; bytes use the platform default charset.
        return md5Hex((str == null ? "" : str).getBytes());
    }

    /**
     * Prefers the suffix from the first argument, otherwise falls back to getExtension of the
     * second.
     */
    protected static String getFileExtension(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String extension = getExtension(str2);
        int lastIndexOf = str.lastIndexOf(46);
        int length = str.length();
        // Only trust a short suffix after the last dot as an extension
        if (lastIndexOf == -1 || length - lastIndexOf >= 8) {
            return extension;
        }
        return str.substring(lastIndexOf, length);
    }

    private static String md5Hex(byte[] bArr) {
        String str = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bArr);
            // Pads to 32 hex digits so digests with leading zero bytes keep full length.
            str = String.format("%1$032X", new Object[]{new BigInteger(1, instance.digest())});
        } catch (Exception unused) {
        }
        // Lowercased; if MD5 is unavailable the result is an empty string.
        return str.toLowerCase();
    }
}
