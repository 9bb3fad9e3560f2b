/*
 * Stand-in for the Flutter embedding's BinaryMessenger (io.flutter.plugin.common), which no
 * registry serves: the Dart side is not rebuilt, so messages on a channel go to the handler set
 * for it in this process (DartExecutor), and only the handler types that the app's code
 * implements are here.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /** Sends a message on the channel; the callback, if any, gets the answer. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** The handler of the channel's messages; null removes it. */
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
