package com.talnero.component.notify.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import funu.OngoingNotifyRouter;

/**
 * Takes the broadcasts of the personalized notification (NotifyShowUtils): its refresh control
 * ("com.talnero.action.NOTIFICATION_PERSON_CLICK_REFRESH") has the notifications refreshed, and
 * its dismissal ("HandlerType" "PERSON_Notification") is handed on as a cancel, both through the
 * router's notify service.
 */
public class NotifyReceiver extends BroadcastReceiver {
    static final String ACTION_PERSON_REFRESH = "com.talnero.action.NOTIFICATION_PERSON_CLICK_REFRESH";

    @Override
    public void onReceive(Context context, Intent intent) {
        Context app = context.getApplicationContext();
        if (ACTION_PERSON_REFRESH.equals(intent.getAction())) {
            OngoingNotifyRouter.refreshPersonNotify(app);
        } else if ("PERSON_Notification".equals(intent.getStringExtra("HandlerType"))) {
            OngoingNotifyRouter.handleClickOrCancel(app, intent);
        }
    }
}
