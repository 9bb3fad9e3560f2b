/*
 * Stand-in for the Flutter embedding's BinaryMessenger (io.flutter.plugin.common), which no
 * registry serves: the Dart side is not rebuilt, so only the handler types that the app's code
 * implements and the handler registration that its channels call are here.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /** Hands the channel's messages to the handler; null takes the channel's handler away. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Handles one message from the Dart side and may answer it through the reply. */
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    /** The answer to one message; null answers nothing. */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
