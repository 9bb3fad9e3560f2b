/*
 * Stand-in for the Flutter embedding's StringCodec (io.flutter.plugin.common), which no registry
 * serves: a channel message is a UTF-8 string.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class StringCodec {
    public static final StringCodec INSTANCE = new StringCodec();

    private StringCodec() {
    }

    /** The message's remaining bytes as a UTF-8 string; null for no message. */
    public String decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
