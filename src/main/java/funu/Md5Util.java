/*
 * Computes MD5 digests of files and renders byte arrays as uppercase hex strings. md5OfFile
 * streams the file through a MessageDigest in 1024-byte chunks and passes the finished digest to
 * toHex.
 */
package funu;

import com.talnero.core.Logger;
import com.talnero.core.utils.Utils;

import java.io.FileInputStream;
import java.security.MessageDigest;

public final class Md5Util {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] value) {
        StringBuilder buffer = new StringBuilder(value.length * 2);
        for (int i = 0; i < value.length; i++) {
            // High nibble first: byte 0x3C gives '3' then 'C'; the masks keep negative bytes from
            // sign-extending into a bad index.
            buffer.append(HEX_CHARS[(value[i] & 240) >>> 4]);
            buffer.append(HEX_CHARS[value[i] & 15]);
        }
        return buffer.toString();
    }

    public static String md5OfFile(String path) {
        String md5;
        byte[] buffer = new byte[1024];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            while (true) {
                int byteNum = fis.read(buffer);
                // read returns -1 at end of file, which ends the loop.
                if (byteNum <= 0) {
                    break;
                }
                digest.update(buffer, 0, byteNum);
            }
            md5 = toHex(digest.digest());
        } catch (Exception e) {
            Logger.error("Md5sum", "error:" + e);
            md5 = null;
        } finally {
            // Runs on every path, so the stream is closed after both success and failure.
            Utils.closeQuietly(fis);
        }
        return md5;
    }
}
