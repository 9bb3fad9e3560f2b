/*
 * Web-callable "close" action: it asks the web fragment of the hosting BaseHybridActivity to close
 * itself. It answers "-7" through the responder when the context is not such an activity or the
 * activity has no fragment.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;

import com.talnero.hybrid.ui.BaseHybridActivity;
import com.talnero.hybrid.ui.fragment.HybridWebFragment;

import funu.ResultHelper;
import funu.HybridAction;
import funu.ActionResponder;

import java.util.Map;

class CloseAction implements HybridAction {

    /**
     * Used only to delegate getLevel.
     */
    final ActionRegistry registry;

    CloseAction(ActionRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return registry.getLevel();
    }

    @Override
    public String name() {
        return "close";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public String handleAction(Context context, String targetObjName, int reqId,
                     String webName, Map params, ActionResponder resultCallback) {
        // On success it returns an empty string and sends nothing through resultCallback; only the
        // failure path answers the page.
        if (context instanceof BaseHybridActivity) {
            HybridWebFragment fragment = ((BaseHybridActivity) context).getHybridActivityHelper().getHybridWebFragment();
            if (fragment != null) {
                fragment.close();
                return "";
            }
        }
        return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createResult("-7").toString());
    }
}
