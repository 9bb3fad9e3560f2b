/*
 * Handles the synchronous "copyToClipboard" action by putting the request's "text" value on the
 * system clipboard. On success it returns an empty string without calling the responder. Any
 * exception, such as a non-string text value or a null clipboard service, gives a "-5" error
 * result.
 */
package com.talnero.hybrid.action.dto;

import android.content.ClipboardManager;
import android.content.Context;

import funu.ActionResponder;
import funu.HybridAction;
import funu.ResultHelper;

import java.util.Map;

/**
 * 拷贝到剪切板
 */
class CopyToClipboardAction implements HybridAction {

    final ActionRegistry owner;

    CopyToClipboardAction(ActionRegistry p) {
        this.owner = p;
    }

    @Override
    public String handleAction(Context context, String action, int callbackId, String callbackName, Map map, ActionResponder responder) {
        try {
            final String text = (String) map.get("text");
            ClipboardManager manager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText(text);
        } catch (Exception e) {
            return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createErrorResult("-5", e).toString());
        }
        return "";
    }

    @Override
    public int getLevel() {
        // The level comes from the owning ActionRegistry instead of being fixed here.
        return owner.getLevel();
    }

    @Override
    public String name() {
        return "copyToClipboard";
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
