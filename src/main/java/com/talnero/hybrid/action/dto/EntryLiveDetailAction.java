/*
 * Web-callable "entryLiveDetail" action: it passes the page's itemId and the action name to
 * LiveService.enterLiveDetail, and takes its level from the InterLevelAction that created it.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;

import com.talnero.hybrid.api.inject.HybridInject;
import com.talnero.hybrid.api.inject.LiveService;

import funu.ResultHelper;
import funu.HybridAction;
import funu.ActionResponder;

import java.util.Map;

class EntryLiveDetailAction implements HybridAction {

    EntryLiveDetailAction(InterLevelAction action) {
        this.action = action;
    }

    final InterLevelAction action;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return action.getLevel();
    }

    @Override
    public String name() {
        return "entryLiveDetail";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public String handleAction(Context context, String actionName, int reqId,
                     String webName, Map params, ActionResponder resultCallback) {
        try {
            String itemId = (String) params.get("itemId");
            LiveService api = HybridInject.getLiveService();
            // If no LiveService is injected, nothing happens, and the page still gets the same
            // empty-string result as on success.
            if (api != null) {
                api.enterLiveDetail(context, actionName, itemId);
            }
            return "";
        } catch (Exception e) {
            return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createErrorResult("-5", e).toString());
        }
    }
}
