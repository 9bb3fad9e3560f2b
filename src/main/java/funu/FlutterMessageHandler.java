/*
 * Decodes each incoming Flutter binary message as a string and stores it in the owning channel's
 * lastMessage. It then passes the message to that channel's listener when one is set; the reply
 * argument is left untouched.
 */
package funu;

import java.nio.ByteBuffer;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StringCodec;

class FlutterMessageHandler implements BinaryMessenger.BinaryMessageHandler {
    final FlutterMessageChannel owner;
    FlutterMessageHandler(FlutterMessageChannel owner) {
        this.owner = owner;
    }
    @Override
    public void onMessage(ByteBuffer byteBuffer, BinaryMessenger.BinaryReply reply) {
        owner.lastMessage = StringCodec.INSTANCE.decodeMessage(byteBuffer);
        if (owner.listener != null) {
            owner.listener.onMessage(owner.lastMessage);
        }
    }
}
