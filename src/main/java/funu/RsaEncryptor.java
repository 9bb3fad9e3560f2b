/*
 * Encrypts bytes with an RSA public key given as a string. It returns null on null input or on any
 * failure instead of throwing.
 */
package funu;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    /**
     * @return null: if fail
     */
    public static byte[] encrypt(byte[] source, String publicKey) {
        if (source == null || publicKey == null) {
            return null;
        }

        try {
            RSAPublicKey rsaPublicKey = parsePublicKey(publicKey);
            // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11. A 2048-bit key
            // therefore takes at most 245 bytes, and longer input throws and yields null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            return cipher.doFinal(source);
        } catch (Exception e) {
            AppLogger.d("RSA", "can not support RSAEncrypt!", e);
            return null;
        }
    }

    private static RSAPublicKey parsePublicKey(String s) throws Exception {
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding, or generatePublic
        // throws.
        byte[] buffer = Base642.decode(s);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

}
