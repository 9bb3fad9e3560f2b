package com.renvelix.app.init.cloud.command;

import android.content.Context;

import com.talnero.push.PushListener;
import com.talnero.push.mipush.MiPushHelper;

import org.json.JSONObject;

/**
 * A push that asks for the MiPush channel starts its set-up.
 */
final class PushMiPushHandler implements PushListener {
    @Override
    public void onPushData(Context context, JSONObject jSONObject) {
        MiPushHelper.initialize();
    }
}
