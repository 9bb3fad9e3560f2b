/*
 * Hybrid action that starts a full screen ad load through HybridAdController. It passes the
 * responder, request id and callback tag so the controller can answer later, and returns null
 * instead of an immediate result.
 */
package com.talnero.hybrid;

import android.content.Context;

import funu.BaseHybridAction;
import funu.ActionResponder;

import java.util.Map;

class LoadFullScreenAdAction extends BaseHybridAction {
    final HybridAdController handler;

    LoadFullScreenAdAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        this.handler.loadFullScreenAd(params, callback, requestId, callbackTag);
        return null;
    }
}
