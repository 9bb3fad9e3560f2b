package funu;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a request's body for the ad servers as {@link ParamsEncryptor} does for the config
 * server: as its "s" text, or as the bytes that go Base64-encoded in its "s2".
 */
public class Encryptor {

    public static String encryptString(String body) {
        return ParamsEncryptor.encrypt(body);
    }

    public static byte[] encryptBytes(String body) {
        return body.getBytes(StandardCharsets.UTF_8);
    }
}
