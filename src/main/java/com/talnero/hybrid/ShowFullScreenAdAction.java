/*
 * Hybrid action that asks HybridAdController to show a full screen ad with the final flag set to
 * true. ShowFullScreenAdSilentAction passes false instead. The controller answers through the
 * passed responder, and this method returns null.
 */
package com.talnero.hybrid;

import android.content.Context;

import funu.BaseHybridAction;
import funu.ActionResponder;

import java.util.Map;

class ShowFullScreenAdAction extends BaseHybridAction {
    final HybridAdController handler;

    ShowFullScreenAdAction(HybridAdController controller, String name, int level, int type) {
        super(name, level, type);
        this.handler = controller;
    }

    @Override
    public String handleAction(Context context, String action, int requestId, String callbackTag, Map params, ActionResponder callback) {
        this.handler.showFullScreenAd(params, callback, requestId, callbackTag, true);
        return null;
    }
}
