package funu;

import java.security.MessageDigest;

import org.apache.commons.codec.binary.Hex;

public class DigestUtil {
    /**
     * Hashes the value's bytes in the given encoding with the given algorithm.
     * @param value text to hash
     * @param algorithm MessageDigest algorithm name
     * @param encoding charset used to get the bytes of the value
     * @return the digest as a hex string
     */
    public static String digestHex(String value, String algorithm, String encoding) {
        try {
            byte[] bytes = value.getBytes(encoding);
            MessageDigest digester = MessageDigest.getInstance(algorithm);
            byte[] digest = digester.digest(bytes);
            // Hex.encodeHex gives two lowercase characters per byte, so a 16-byte digest becomes
            // 32 characters.
            return new String(Hex.encodeHex(digest));
        } catch (Exception e) {
            // Unknown algorithm or encoding names, and a null value, surface as this unchecked
            // exception.
            throw new RuntimeException("digest fail!", e);
        }
    }
}
