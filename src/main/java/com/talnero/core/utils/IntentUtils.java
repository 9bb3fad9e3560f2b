package com.talnero.core.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Intents sent inside the app.
 */
public class IntentUtils {

    /**
     * Sends the intent as a local broadcast, where the app's own receivers (the exit receiver
     * among them) listen.
     */
    public static void sendIntent(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
