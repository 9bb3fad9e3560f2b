/*
 * Hybrid action that asks HybridAdController.goToDownloadCenter to act on the request. It responds
 * with a bare success result, because that call's outcome is not reported.
 */
package com.talnero.hybrid;

import android.content.Context;

import funu.BaseHybridAction;
import funu.ActionResponder;
import funu.ResultHelper;

import java.util.Map;

import org.json.JSONObject;

class GoToDownloadCenterAction extends BaseHybridAction {
    final HybridAdController handler;

    GoToDownloadCenterAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        try {
            // The success result is built before the controller call. If that call throws, the
            // result is discarded and an error result with code "-5" is sent instead.
            JSONObject result = ResultHelper.createResult("0");
            this.handler.goToDownloadCenter(context, params);
            return ResultHelper.respond(requestId, callbackTag, callback, result.toString());
        } catch (Exception e) {
            return ResultHelper.respond(requestId, callbackTag, callback, ResultHelper.createErrorResult("-5", e).toString());
        }
    }
}
