package com.talnero.hybrid;

import android.content.Context;

import funu.BaseHybridAction;
import funu.ResultCallback;
import funu.ResultHelper;

import java.util.Map;

import org.json.JSONObject;

class GetReservationInfoAction extends BaseHybridAction {
    final HybridAdController handler;

    GetReservationInfoAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String execute(Context context, String action, int requestId, String callbackTag, Map params, ResultCallback callback) {
        try {
            JSONObject result = ResultHelper.buildResult("0");
            // Whatever the controller returns is put under "result"; its exceptions give the "-5"
            // reply.
            result.put("result", this.handler.getReservationInfo(context, params));
            return ResultHelper.sendResult(requestId, callbackTag, callback, result.toString());
        } catch (Exception e) {
            return ResultHelper.sendResult(requestId, callbackTag, callback, ResultHelper.buildError("-5", e).toString());
        }
    }
}
