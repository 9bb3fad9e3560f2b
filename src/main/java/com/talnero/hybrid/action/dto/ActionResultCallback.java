/*
 * Turns an action event from the APK install listener into a reply for the page. The event's
 * params map becomes a JSON object and the action name is added to it. The result is sent through
 * the listener's stored callback id, name and responder, and any failure is only logged.
 */
package com.talnero.hybrid.action.dto;

import funu.ResultHelper;
import funu.TaskHelper;

import java.util.Map;

import org.json.JSONObject;

import com.talnero.core.Logger;

class ActionResultCallback extends TaskHelper.UITask {

    final ApkInstallListener owner;
    final Map params;
    final String action;

    ActionResultCallback(ApkInstallListener owner, Map params, String action) {
        this.owner = owner;
        this.params = params;
        this.action = action;
    }

    @Override
    public void callback(Exception e) {
        try {
            JSONObject json = new JSONObject(params);
            // This is written after the map's entries, so an "action" key already in params is
            // replaced by the event's action.
            json.put("action", action);
            ResultHelper.respond(owner.callbackId, owner.callbackName, owner.responder, json.toString());
        } catch (Exception ex) {
            Logger.error("InterLevelAction", "onAction: ", ex);
        }
    }
}
