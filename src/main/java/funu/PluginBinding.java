package funu;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * What a plugin gets from the engine that it is attached to: the application context and the
 * messenger for its channels.
 */
public class PluginBinding {
    private final Context applicationContext;
    private final BinaryMessenger messenger;

    public PluginBinding(Context applicationContext, BinaryMessenger messenger) {
        this.applicationContext = applicationContext;
        this.messenger = messenger;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public BinaryMessenger getMessenger() {
        return messenger;
    }
}
