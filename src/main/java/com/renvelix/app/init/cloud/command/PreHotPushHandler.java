/*
 * Push listener that only records a push_pre_hot network-status event; the JSON payload is not
 * read.
 */
package com.renvelix.app.init.cloud.command;

import android.content.Context;

import com.talnero.push.PushListener;

import funu.ComponentRecorder;

import org.json.JSONObject;

final class PreHotPushHandler implements PushListener {
    @Override // com.talnero.push.PushListener
    public void onPushData(Context context, JSONObject jSONObject) {
        ComponentRecorder.reportNetworkStatus(context, "push_pre_hot", true);
    }
}
