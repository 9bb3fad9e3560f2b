/*
 * Relays Xiaomi push callbacks into the app's PushManager. A pass-through message has its extras
 * turned into a JSONObject, which goes to PushManager with the value 1. The message then also goes
 * to MiPushMessageHelper. A notification click only goes to the helper. A successful "register"
 * command queues a RegisterTask, which reports the token on a task handed to TaskHelper.
 * Notification-arrived and register-result callbacks do nothing.
 */
package com.talnero.push.mipush;

import android.content.Context;

import com.talnero.push.PushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import funu.TaskHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Map<String, String> extra = miPushMessage.getExtra();
        // The extras map is copied into a JSONObject, so PushManager receives JSON rather than the
        // SDK's map type.
        JSONObject object = new JSONObject(extra);
        PushManager.getInstance().onMessageReceived(context, 1, object);
        MiPushMessageHelper.handleReceivedMessage(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {}

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        MiPushMessageHelper.handleMessage(context, miPushMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String cmd = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // The token is the first command argument; with a null or empty argument list it is null
        // and is still passed on.
        String token = ((arguments != null) && (arguments.size() > 0)) ? arguments.get(0) : null;
        if ("register".equals(cmd)) {
            // Only result code 0 counts as success; any other code drops the registration
            // silently.
            if (miPushCommandMessage.getResultCode() == 0L) {
                TaskHelper.executeAsync(new RegisterTask(MiPushMessageReceiver.this, context, token));
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {}
}
