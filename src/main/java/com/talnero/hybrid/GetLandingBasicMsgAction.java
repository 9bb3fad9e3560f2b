/*
 * Hybrid action that reads a basic message from either a hybrid page or a video landing page. For
 * a BaseHybridActivity, it wraps the message from the helper's hybrid params in a success result
 * and sends it through the responder. For an AdVideoLandingPageActivity, it returns the raw
 * message and skips the responder. Any other context gets a success result with a null message.
 */
package com.talnero.hybrid;

import android.content.Context;

import com.talnero.ads.baseadapter.landing.AdVideoLandingPageActivity;
import com.talnero.hybrid.ui.BaseHybridActivity;
import com.talnero.hybrid.ui.HybridActivityHelper;

import funu.BaseHybridAction;
import funu.ActionResponder;
import funu.ResultHelper;

import java.util.Map;

import org.json.JSONObject;

class GetLandingBasicMsgAction extends BaseHybridAction {
    final HybridAdController handler;

    GetLandingBasicMsgAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        try {
            JSONObject result = ResultHelper.createResult("0");
            new JSONObject(params);
            String str = null;
            // An exception while reading the message is ignored and falls through to a success
            // response with a null result.
            try {
                if ((context instanceof BaseHybridActivity)) {
                    BaseHybridActivity activity = (BaseHybridActivity) context;
                    HybridActivityHelper helper = activity.getHybridActivityHelper();
                    if (helper != null) {
                        str = helper.getHybridParams().getBasicMsg();
                    }
                } else if ((context instanceof AdVideoLandingPageActivity)) {
                    // Landing pages hand back the message directly instead of a callback result
                    return ((AdVideoLandingPageActivity) context).getAdshonorBasicMsg();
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
