/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 text, using PKCS#1 v1.5 padding.
 * Null input or any failure, including a bad key, yields null; a failure is logged first.
 */
package funu;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.talnero.core.Logger;

public class RsaUtils {
  public static byte[] encrypt(byte[] sourceBytes, String encryptPublicKey) {
    if (sourceBytes == null || encryptPublicKey == null) {
      return null;
    }

    try {
      RSAPublicKey publicKey = parsePublicKey(encryptPublicKey);

      Cipher cipher =
          Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher
          .init(Cipher.ENCRYPT_MODE, publicKey);

      // PKCS#1 v1.5 accepts at most the key length in bytes minus 11. A 2048-bit key takes up to
      // 245 bytes, and longer input fails here and returns null.
      return cipher.doFinal(sourceBytes);
    } catch (Exception e) {
      Logger.d("RSA", "can not support RSAEncrypt!", e);
    }

    return null;
  }

  private static RSAPublicKey parsePublicKey(String encryptPublicKey) throws Exception {

    byte[] publicBytes = Base64Helper.decode(encryptPublicKey);

    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);

    KeyFactory keyFactory = KeyFactory.getInstance("RSA");

    return (RSAPublicKey) keyFactory.generatePublic(keySpec);
  }
}
