package com.talnero.push.mipush;

import android.content.Context;
import android.content.Intent;

import com.renvelix.main.PushMiddleActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import funu.WakeTriggerTracker;

import java.util.Map;

/**
 * What the app does with a MiPush message beside handing its data to PushManager.
 */
class MiPushMessageHelper {

    /**
     * A pushed message woke the app: reported under "mi_push".
     */
    static void handleReceivedMessage(Context context, MiPushMessage message) {
        WakeTriggerTracker.reportWakeUpFromPortal(context, "mi_push");
    }

    /**
     * A tapped push notification: PushMiddleActivity opens the push's target, with the push's
     * extras (target_url, user_id, ...) as the intent's extras.
     */
    static void handleMessage(Context context, MiPushMessage message) {
        Intent intent = new Intent(context, PushMiddleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (Map.Entry<String, String> entry : message.getExtra().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }
}
