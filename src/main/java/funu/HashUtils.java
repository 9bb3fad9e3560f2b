/*
 * Computes MD5 digests of files, byte arrays and UTF-8 strings, and returns either the raw bytes
 * or the string form produced by CommonUtils.bytesToString. One MessageDigest is created lazily
 * under the class lock and kept in sharedDigest. Hashing normally runs on a clone of it, so
 * threads do not share digest state. On SDK 8 and below, hashFile and hashFileHex instead use the
 * shared instance while holding the class lock. Failures are logged and reported as null.
 */
package funu;

import android.os.Build;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.utils.CommonUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    private HashUtils() {
    }

    /**
     * The check and the creation both happen under the class lock, so only one instance is ever
     * stored. If MD5 is unavailable the field stays null, and each later call tries again.
     */
    private static MessageDigest getDigest() {
        synchronized (HashUtils.class) {
            if (sharedDigest == null) {
                try {
                    sharedDigest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    AppLogger.error("HashUtils", e.getMessage(), e);
                }
            }
            return sharedDigest;
        }
    }

    /**
     * Returns a private copy so concurrent hashes do not share state. If clone throws, the shared
     * instance itself is returned, which then has no lock around it.
     */
    private static MessageDigest cloneDigest() {
        final MessageDigest d = getDigest();
        if (d == null) {
            return null;
        }
        try {
            return (MessageDigest) d.clone();
        } catch (Exception e) {
            AppLogger.warn("HashUtils", e.toString());
            return d;
        }
    }

    public static byte[] hashFile(SFile file) {
        if (file == null) {
            return null;
        }

        // On API level 8 and below, the class lock is held for the whole file read.
        if (Build.VERSION.SDK_INT <= 8) {
            MessageDigest d = getDigest();
            if (d != null) {
                synchronized (HashUtils.class) {
                    return hashFileWith(d, file);
                }
            }
        }
        MessageDigest d = cloneDigest();
        if (d != null) {
            return hashFileWith(d, file);
        }
        return null;
    }

    public static String hashFileHex(SFile file) {
        if (file == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT <= 8) {
            MessageDigest d = getDigest();
            if (d != null) {
                synchronized (HashUtils.class) {
                    return CommonUtils.bytesToString(hashFileWith(d, file));
                }
            }
        }
        MessageDigest d = cloneDigest();
        if (file != null) {
            return CommonUtils.bytesToString(hashFileWith(d, file));
        }
        return null;
    }

    /**
     * Both arguments must be non-null. The file is read in 8192-byte chunks until read returns -1,
     * and digest() returns the hash and resets d. The finally block closes the file and logs the
     * byte count and elapsed seconds, even when an I/O error makes the result null.
     */
    public static byte[] hashFileWith(MessageDigest d, SFile file) {
        final long start = System.currentTimeMillis();
        long fileSize = 0;
        try {
            file.open(SFile.OpenMode.Read);

            byte[] buffer = new byte[sBufferSize];
            int bytesRead;

            while ((bytesRead = file.read(buffer)) != -1) {
                d.update(buffer, 0, bytesRead);
                fileSize += bytesRead;
            }

            return d.digest();
        } catch (FileNotFoundException e) {
            AppLogger.error("HashUtils", e.getMessage(), e);
            return null;
        } catch (IOException e) {
            AppLogger.error("HashUtils", e.getMessage(), e);
            return null;
        } finally {
            file.close();
            AppLogger.debug("HashUtils",
                    fileSize + " bytes file hash -> " + (System.currentTimeMillis() - start) / 1000.0 + " s.");
        }
    }

    /**
     * Returns null for null input or when no digest instance can be obtained.
     */
    public static byte[] hashBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        MessageDigest d = cloneDigest();
        if (d == null) {
            return null;
        }
        d.update(data);
        return d.digest();
    }

    /**
     * Hashes the UTF-8 bytes of str. Null input or an encoding failure gives null.
     */
    public static String hashString(String str) {
        if (str != null) {
            try {
                return CommonUtils.bytesToString(hashBytes(str.getBytes("UTF-8")));
            } catch (UnsupportedEncodingException e) {
                AppLogger.error("HashUtils", e.getMessage(), e);
            }
        }
        return null;
    }

    private static MessageDigest sharedDigest;
    private static final int sBufferSize = 8192;

}
