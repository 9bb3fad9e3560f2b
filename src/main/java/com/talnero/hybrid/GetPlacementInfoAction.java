/*
 * Hybrid action that loads placement content through PlacementActionHandler for the placementId
 * request parameter. It responds with that content under "result" in a success object.
 */
package com.talnero.hybrid;

import android.content.Context;

import funu.BaseHybridAction;
import funu.ActionResponder;
import funu.PlacementActionHandler;
import funu.ResultHelper;

import java.util.Map;

import org.json.JSONObject;

class GetPlacementInfoAction extends BaseHybridAction {
    final HybridAdController handler;

    GetPlacementInfoAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        try {
            // A placementId value that is not a String throws ClassCastException here, and the
            // catch below turns it into a "-5" error result.
            String str = (String) params.get("placementId");
            JSONObject result = ResultHelper.createResult("0");
            // A missing placementId reaches loadPlacementContent as null.
            result.put("result", PlacementActionHandler.loadPlacementContent(context, str));
            return ResultHelper.respond(requestId, callbackTag, callback, result.toString());
        } catch (Exception e) {
            return ResultHelper.respond(requestId, callbackTag, callback, ResultHelper.createErrorResult("-5", e).toString());
        }
    }
}
