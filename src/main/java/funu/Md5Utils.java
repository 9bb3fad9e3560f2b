/*
 * Turns a string into the lowercase hex MD5 digest of its default-charset bytes. It returns an
 * empty string for empty or null input, or when no MD5 algorithm is available.
 */
package funu;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public Md5Utils() {
    }

    public static String md5(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] bytes = digest.digest(input.getBytes());
                int length = bytes.length;
                String result = "";
                int index = 0;

                while(true) {
                    if (index >= length) {
                        return result;
                    }

                    byte value = bytes[index];
                    // Masking with 255 maps signed bytes to 0–255, so -1 becomes "ff";
                    // single-digit results get a leading zero, so 10 becomes "0a". Each byte thus
                    // takes two characters, and the 16-byte digest takes 32.
                    String hex = Integer.toHexString(value & 255);
                    String padded;
                    if (hex.length() == 1) {
                        padded = "0" + hex;
                    } else {
                        padded = hex;
                    }

                    result = result + padded;
                    ++index;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
