package funu;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * A Flutter page's method channel of the given name, whose calls run the handler's public method
 * of the call's name (MethodInvoker).
 */
public class MethodChannelHandler {
    private final MethodChannel channel;

    public MethodChannelHandler(RequestHolder handler, BinaryMessenger messenger, String channelName) {
        channel = new MethodChannel(messenger, channelName);
        channel.setMethodCallHandler((call, result) -> new MethodInvoker(handler, call, result).invoke());
    }

    /** The channel's calls go unanswered from now on. */
    public void release() {
        channel.setMethodCallHandler(null);
    }
}
