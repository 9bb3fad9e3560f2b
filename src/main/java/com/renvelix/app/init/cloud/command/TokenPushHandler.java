/*
 * Push listener for token updates. It reads the token field from the payload and passes it to
 * PromotionManager; a missing field is not rejected, and optString's default is passed on.
 */
package com.renvelix.app.init.cloud.command;

import android.content.Context;

import com.talnero.core.Logger;
import com.talnero.push.PushListener;

import funu.PromotionManager;

import org.json.JSONObject;

final class TokenPushHandler implements PushListener {
    @Override // com.talnero.push.PushListener
    public void onPushData(Context context, JSONObject jSONObject) {
        Logger.d("CMD.CommandEngine", "handlePushMessage new token");
        PromotionManager.updateFcmTokenForUninstall(jSONObject.optString("token"));
    }
}
