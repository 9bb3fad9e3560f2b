/*
 * Hybrid action that responds with the basic message of the hosting hybrid page in the "result"
 * key of a success object. When the context is a BaseHybridActivity whose helper is present, the
 * message comes from the helper's hybrid params. For any other context the result is null.
 */
package com.talnero.hybrid;

import android.content.Context;

import com.talnero.hybrid.ui.BaseHybridActivity;
import com.talnero.hybrid.ui.HybridActivityHelper;

import funu.BaseHybridAction;
import funu.ActionResponder;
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
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        try {
            JSONObject result = ResultHelper.createResult("0");
            new JSONObject(params);
            String str = null;
            // Errors while reading the message are ignored, so the action still reports success
            // with a null result, for example when getHybridParams returns null and the chained
            // call throws.
            try {
                if ((context instanceof BaseHybridActivity)) {
                    BaseHybridActivity activity = (BaseHybridActivity) context;
                    HybridActivityHelper helper = activity.getHybridActivityHelper();
                    if (helper != null) {
                        str = helper.getHybridParams().getBasicMsg();
                    }
                }
            } catch (Exception e) {
            }
            result.put("result", str);
            return ResultHelper.respond(requestId, callbackTag, callback, result.toString());
        } catch (Exception e) {
            return ResultHelper.respond(requestId, callbackTag, callback, ResultHelper.createErrorResult("-5", e).toString());
        }
    }
}
