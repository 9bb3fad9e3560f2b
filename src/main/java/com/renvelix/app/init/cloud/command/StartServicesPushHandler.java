package com.renvelix.app.init.cloud.command;

import android.content.Context;

import com.talnero.push.PushListener;

import funu.BroadcastAction;
import funu.WakeupManager;

import org.json.JSONObject;

/**
 * A push that asks the app to start its services wakes it as "PushWakeup": the wake-up listeners
 * run (the command state, the syncs).
 */
final class StartServicesPushHandler implements PushListener {
    @Override
    public void onPushData(Context context, JSONObject jSONObject) {
        WakeupManager.getInstance().handle(context, new BroadcastAction("PushWakeup"), jSONObject.toString());
    }
}
