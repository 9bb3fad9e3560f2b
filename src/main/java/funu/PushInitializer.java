package funu;

import android.content.Context;

import com.talnero.push.PushManager;

/**
 * The promotion start's push step: sets up the push channel.
 */
final class PushInitializer {
    static void init(Context context, KeyValueStore store) {
        PushManager.getInstance().init(context);
    }
}
