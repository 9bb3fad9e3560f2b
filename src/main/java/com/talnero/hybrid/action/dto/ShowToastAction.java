/*
 * Handles the synchronous "showToastMessage" action by showing the request's "text" through
 * ToastUtils. Success returns an empty string without calling the responder. Null or empty text
 * replies "-4", and any exception, such as a non-string text value, replies "-5".
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.utils.ui.ToastUtils;

import funu.ActionResponder;
import funu.HybridAction;
import funu.ResultHelper;

import java.util.Map;

/**
 * 显示toast提示
 */
class ShowToastAction implements HybridAction {

    final ActionRegistry owner;

    ShowToastAction(ActionRegistry p) {
        this.owner = p;
    }

    @Override
    public String handleAction(Context context, String action, int callbackId, String callbackName, Map map, ActionResponder responder) {
        try {
            final String text = (String) map.get("text");
            if (! TextUtils.isEmpty(text)) {
                ToastUtils.show(text, 0);
            } else {
                return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createResult("-4").toString());
            }
        } catch (Exception e) {
            return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createErrorResult("-5", e).toString());
        }
        return "";
    }

    @Override
    public int getLevel() {
        // The level comes from the owning ActionRegistry, so it follows whatever level the
        // registry reports.
        return owner.getLevel();
    }

    @Override
    public String name() {
        return "showToastMessage";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public int getType() {
        return 1;
    }
}
