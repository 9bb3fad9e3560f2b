/*
 * Hybrid action that passes the parameters, responder, request id and callback tag straight to
 * HybridAdController.canShowAd and returns that call's string, leaving any response to the
 * controller.
 */
package com.talnero.hybrid;

import android.content.Context;

import funu.BaseHybridAction;
import funu.ActionResponder;

import java.util.Map;

class CanShowAdAction extends BaseHybridAction {
    final HybridAdController handler;

    CanShowAdAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        return this.handler.canShowAd(params, callback, requestId, callbackTag);
    }
}
