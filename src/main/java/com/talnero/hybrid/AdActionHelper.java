/*
 * Registers an ad action listener for one placement and unit, and turns each reported action into
 * a JSON result for the caller's responder. run hands AdActionManager an AdActionCallback that
 * wraps this helper. sendAdAction builds an object holding unitId and adAction, then passes its
 * text to HybridAdController.resultOnUiThread inside an AdActionResultTask. That task responds
 * with the stored request id and callback tag.
 */
package com.talnero.hybrid;

import com.talnero.core.Logger;

import funu.AdActionManager;
import funu.ActionResponder;

import org.json.JSONException;
import org.json.JSONObject;

class AdActionHelper implements Runnable {
    final boolean autoClose;
    final String callbackTag;
    final HybridAdController handler;
    final String placementId;
    final int requestId;
    final ActionResponder responder;
    final String unitId;

    AdActionHelper(HybridAdController controller, String placementId, String unitId, boolean autoClose, int requestId, String callbackTag, ActionResponder callback) {
        this.handler = controller;
        this.placementId = placementId;
        this.unitId = unitId;
        this.autoClose = autoClose;
        this.requestId = requestId;
        this.callbackTag = callbackTag;
        this.responder = callback;
    }

    @Override
    public void run() {
        AdActionManager.addListener(this.placementId, this.unitId, new AdActionCallback(this));
    }

    final void sendAdAction(String adAction) {
        Logger.logFormat("HybridAdActionHelper", "#%s unitId = %s ", new Object[]{adAction, this.unitId});
        JSONObject result = new JSONObject();
        try {
            result.put("unitId", this.unitId);
            result.put("adAction", adAction);
        } catch (JSONException e) {
            // If put throws, the object is still sent as far as it was filled, so the payload may
            // lack adAction or both keys.
            Logger.logFormat("HybridAdActionHelper", "#%s[%s] e = %s", new Object[]{adAction, this.unitId, e});
        }
        String str = result.toString();
        this.handler.resultOnUiThread(new AdActionResultTask(this, str));
    }
}
