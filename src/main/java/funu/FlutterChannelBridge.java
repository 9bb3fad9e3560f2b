/*
 * Adapts a Flutter MethodCall and its Result to DelegatingListener2: call reads a named argument
 * from the incoming call, and events sent to the delegate become the reply to that call.
 */
package funu;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterChannelBridge extends DelegatingListener2 {

    final MethodCall channel;
    final ReplyHandler replyHandler;

    public FlutterChannelBridge(MethodCall channel, MethodChannel.Result result) {
        this.channel = channel;
        this.replyHandler = new ReplyHandler(result);
    }

    @Override
    public <T> T call(String method) {
        // argument returns null when the call has no such key; the cast to T is unchecked, so a
        // wrong type only fails where the caller uses the value.
        return channel.argument(method);
    }

    @Override
    public EventSink getDelegate() {
        return replyHandler;
    }

    /**
     * The one-argument onEvent answers with success and the three-argument one with error; a
     * Flutter Result is answered once, so only one event should be sent per call.
     */
    class ReplyHandler implements EventSink {
        final MethodChannel.Result reply;

        ReplyHandler(MethodChannel.Result reply) {
            this.reply = reply;
        }

        @Override
        public void onEvent(Object result) {
            reply.success(result);
        }

        @Override
        public void onEvent(String code, String message, Object details) {
            reply.error(code, message, details);
        }
    }
}
