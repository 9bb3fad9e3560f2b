package com.talnero.hybrid;

import android.content.Context;

import com.talnero.hybrid.ui.BaseHybridActivity;

import funu.BaseHybridAction;
import funu.HybridActivityHelper;
import funu.ResultCallback;
import funu.ResultHelper;

import java.util.Map;

import org.json.JSONObject;

class GetHybridBasicMsgAction extends BaseHybridAction {
    final HybridAdController handler;

    GetHybridBasicMsgAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String execute(Context context, String action, int requestId, String callbackTag, Map params, ResultCallback callback) {
        try {
            JSONObject result = ResultHelper.buildResult("0");
            // Parsed only so that a map that cannot be converted throws and gives the "-5" reply.
            new JSONObject(params);
            String str = null;
            try {
                if ((context instanceof BaseHybridActivity)) {
                    BaseHybridActivity activity = (BaseHybridActivity) context;
                    HybridActivityHelper helper = (HybridActivityHelper) activity.getHybridActivityHelper();
                    if (helper != null) {
                        str = helper.getHybridParams().getBasicMsg();
                    }
                }
            } catch (Exception e) {
            }
            result.put("result", str);
            return ResultHelper.sendResult(requestId, callbackTag, callback, result.toString());
        } catch (Exception e) {
            return ResultHelper.sendResult(requestId, callbackTag, callback, ResultHelper.buildError("-5", e).toString());
        }
    }
}
