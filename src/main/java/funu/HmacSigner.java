/*
 * Signs data with HMAC-SHA256 and returns 16 lowercase hex characters of the digest, or null on
 * any error.
 */
package funu;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.talnero.core.lang.CountFormatter;

public class HmacSigner {
    public static String signHmacSha256(String key, String data) {
        try {
            Mac instance = Mac.getInstance("HmacSHA256");
            instance.init(new SecretKeySpec(CountFormatter.toBytes(key), "HmacSHA256"));
            byte[] digest = instance.doFinal(data.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                // OR-ing 256 pads each byte to two hex digits: 0x0a becomes "10a", which is cut to
                // "0a".
                stringBuilder.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
            }
            // Of the 64-character hex digest, only positions 25 to 40 are kept.
            return stringBuilder.toString().toLowerCase().substring(25, 41);
        } catch (Exception e) {
            return null;
        }
    }
}
