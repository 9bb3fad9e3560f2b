package funu;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a request's parameters for the config server: the JSON text in Base64, as its "s"
 * parameter carries it.
 */
public class ParamsEncryptor {

    public static String encrypt(String params) {
        if (params == null) {
            return null;
        }
        return Base642.encode(params.getBytes(StandardCharsets.UTF_8));
    }
}
