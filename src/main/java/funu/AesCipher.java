/*
 * Encrypts a byte array with AES in CBC mode with PKCS5 padding, using the same bytes as key and
 * IV. It returns null instead of throwing, both for null input and for any cipher failure, which
 * it logs.
 */
package funu;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public AesCipher() {
    }

    public static byte[] encrypt(byte[] content, byte[] password) {
        if (content == null) {
            return null;
        }

        if (password == null) {
            return null;
        }

        try {
            SecretKeySpec keySpec = new SecretKeySpec(password, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // An AES IV must be 16 bytes, so only a 16-byte password gets past init; any other
            // length throws and ends in the null return.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(password));

            byte[] encrypted = cipher.doFinal(content);

            return encrypted;

        } catch (Exception e) {
            AppLogger.error("AES", "encrypt error: " + e.toString());
        }

        return null;
    }


}
