package funu;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * A method channel of a Flutter plugin: once opened, each call on it runs the handler's public
 * method of the call's name (MethodInvoker) and is answered with what that returns.
 */
public class MedusaChannel implements MethodChannel.MethodCallHandler {
    private final RequestHolder handler;
    private final MethodChannel channel;

    public MedusaChannel(RequestHolder handler, BinaryMessenger messenger, String name) {
        this.handler = handler;
        this.channel = new MethodChannel(messenger, name);
    }

    void open() {
        channel.setMethodCallHandler(this);
    }

    void close() {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        new MethodInvoker(handler, call, result).invoke();
    }
}
