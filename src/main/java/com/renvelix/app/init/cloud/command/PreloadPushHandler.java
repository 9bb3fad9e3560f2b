/*
 * Push listener that records a push_preload network-status event, then passes the whole push JSON
 * to CacheOwner to preload from.
 */
package com.renvelix.app.init.cloud.command;

import android.content.Context;

import com.talnero.push.PushListener;

import funu.CacheOwner;
import funu.ComponentRecorder;

import org.json.JSONObject;

final class PreloadPushHandler implements PushListener {
    @Override // com.talnero.push.PushListener
    public void onPushData(Context context, JSONObject jSONObject) {
        ComponentRecorder.reportNetworkStatus(context, "push_preload", true);
        CacheOwner.getInstance().preload(jSONObject);
    }
}
