/*
 * Stand-in for the MiPush SDK's push receiver (no registry serves the SDK). The SDK hands the
 * app's receiver its broadcasts: this one reads a broadcast of ACTION into a message or a command
 * result and calls the receiver's method for its kind: onReceivePassThroughMessage for a
 * pass-through message, onNotificationMessageArrived for a shown notification,
 * onNotificationMessageClicked for a tapped one, onCommandResult for a command result
 * (onReceiveRegisterResult, the SDK's callback for a register result, is not called here).
 * Nothing sends such broadcasts but a test.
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
            onCommandResult(context, command);
            return;
        }
        @SuppressWarnings("unchecked")
        HashMap<String, String> extra = (HashMap<String, String>) intent.getSerializableExtra("extra");
        MiPushMessage message = new MiPushMessage(extra == null ? new HashMap<String, String>() : extra);
        if ("pass_through".equals(kind)) {
            onReceivePassThroughMessage(context, message);
        } else if ("arrived".equals(kind)) {
            onNotificationMessageArrived(context, message);
        } else if ("clicked".equals(kind)) {
            onNotificationMessageClicked(context, message);
        }
    }

    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);
}
