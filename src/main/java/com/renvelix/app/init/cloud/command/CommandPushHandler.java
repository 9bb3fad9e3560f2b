/*
 * Push listener that hands the whole push JSON to CommandEngine for execution, then reports a
 * wake-up from the fcm_push portal.
 */
package com.renvelix.app.init.cloud.command;

import android.content.Context;

import com.talnero.ccm.CommandEngine;
import com.talnero.core.Logger;
import com.talnero.push.PushListener;

import funu.WakeTriggerTracker;

import org.json.JSONObject;

final class CommandPushHandler implements PushListener {
    @Override // com.talnero.push.PushListener
    public void onPushData(Context context, JSONObject jSONObject) {
        Logger.d("CMD.CommandEngine", "handlePushMessage try execute push cmds");
        CommandEngine.getInstance().execute(context, 16, jSONObject);
        // The wake report is made only after the execute call returns.
        WakeTriggerTracker.reportWakeUpFromPortal(context, "fcm_push");
    }
}
