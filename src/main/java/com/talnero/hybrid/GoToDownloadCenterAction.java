package com.talnero.hybrid;

import android.content.Context;

import funu.BaseHybridAction;
import funu.ResultCallback;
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
    public String execute(Context context, String action, int requestId, String callbackTag, Map params, ResultCallback callback) {
        try {
            JSONObject result = ResultHelper.buildResult("0");
            // Success code "0" is sent only after navigation returns without throwing; the reply
            // carries no result field.
            this.handler.goToDownloadCenter(context, params);
            return ResultHelper.sendResult(requestId, callbackTag, callback, result.toString());
        } catch (Exception e) {
            return ResultHelper.sendResult(requestId, callbackTag, callback, ResultHelper.buildError("-5", e).toString());
        }
    }
}
