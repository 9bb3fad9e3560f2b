/*
 * Hybrid action that serializes the request parameters to JSON text and lets
 * PlacementActionHandler.handleAction process them. It responds with that handler's returned
 * string under "result".
 */
package com.talnero.hybrid;

import android.content.Context;

import funu.BaseHybridAction;
import funu.ActionResponder;
import funu.PlacementActionHandler;
import funu.ResultHelper;

import java.util.Map;

import org.json.JSONObject;

class ProcessParamsAction extends BaseHybridAction {
    final HybridAdController handler;

    ProcessParamsAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        try {
            // For params {"a":"1"}, the handler receives the text {"a":"1"}. A failure here or
            // later is answered with an error result with code "-5".
            String str = PlacementActionHandler.handleAction(context, new JSONObject(params).toString());
            JSONObject result = ResultHelper.createResult("0");
            result.put("result", str);
            return ResultHelper.respond(requestId, callbackTag, callback, result.toString());
        } catch (Exception e) {
            return ResultHelper.respond(requestId, callbackTag, callback, ResultHelper.createErrorResult("-5", e).toString());
        }
    }
}
