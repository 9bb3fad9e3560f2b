/*
 * Hybrid action that asks HybridAdController.addReservationInfo to store reservation data taken
 * from the request parameters. It responds with a success result whose "result" key holds the
 * controller's return value.
 */
package com.talnero.hybrid;

import android.content.Context;

import funu.BaseHybridAction;
import funu.ActionResponder;
import funu.ResultHelper;

import java.util.Map;

import org.json.JSONObject;

class AddReservationInfoAction extends BaseHybridAction {
    final HybridAdController handler;

    AddReservationInfoAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        try {
            JSONObject result = ResultHelper.createResult("0");
            result.put("result", this.handler.addReservationInfo(context, params));
            return ResultHelper.respond(requestId, callbackTag, callback, result.toString());
        } catch (Exception e) {
            return ResultHelper.respond(requestId, callbackTag, callback, ResultHelper.createErrorResult("-5", e).toString());
        }
    }
}
