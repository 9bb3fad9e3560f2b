/*
 * Stand-in for the MiPush SDK's push receiver (no registry serves the SDK). The SDK hands the
 * app's receiver its broadcasts: this one reads a broadcast of ACTION into a message or a command
 * result and calls the receiver's method for its kind, under the names that the app's receiver
 * overrides: b for a pass-through message, d for a shown notification, a for a tapped one; b for
 * a command result, a for another command. Nothing sends such broadcasts but a test.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra("kind");
        if ("command".equals(kind)) {
            MiPushCommandMessage command = new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("arguments"), intent.getLongExtra("result_code", 0L));
            b(context, command);
            return;
        }
        @SuppressWarnings("unchecked")
        HashMap<String, String> extra = (HashMap<String, String>) intent.getSerializableExtra("extra");
        MiPushMessage message = new MiPushMessage(extra == null ? new HashMap<String, String>() : extra);
        if ("pass_through".equals(kind)) {
            b(context, message);
        } else if ("arrived".equals(kind)) {
            d(context, message);
        } else if ("clicked".equals(kind)) {
            a(context, message);
        }
    }

    public abstract void b(Context context, MiPushMessage message);

    public abstract void d(Context context, MiPushMessage message);

    public abstract void a(Context context, MiPushMessage message);

    public abstract void b(Context context, MiPushCommandMessage message);

    public abstract void a(Context context, MiPushCommandMessage message);
}
