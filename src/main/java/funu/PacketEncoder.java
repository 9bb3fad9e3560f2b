package funu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The body of an event upload: one byte that names its encoding (1: gzip of UTF-8 text), then the
 * encoded text.
 */
public class PacketEncoder {
    static final byte GZIP_UTF8 = 1;

    /** The packet of the text; null if it can't be encoded. */
    public static byte[] encode(String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(GZIP_UTF8);
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
