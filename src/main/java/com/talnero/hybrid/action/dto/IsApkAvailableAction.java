/*
 * Web-callable "isApkAvailable" action: it checks whether CcmManager finds the package named in
 * the page's params. It returns "0" with an is_available boolean.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;

import com.talnero.ccm.CcmManager;

import funu.ResultHelper;
import funu.HybridAction;
import funu.ActionResponder;

import java.util.Map;

import org.json.JSONObject;

class IsApkAvailableAction implements HybridAction {

    IsApkAvailableAction(ActionRegistry action) {
        this.action = action;
    }

    final ActionRegistry action;

    @Override
    public int getType() {
        // Returns 0, where CloseAction, GoBackAction and the other direct HybridAction classes
        // beside it return 1.
        return 0;
    }

    @Override
    public int getLevel() {
        return action.getLevel();
    }

    @Override
    public String name() {
        return "isApkAvailable";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public String handleAction(Context context, String targetObjName, int reqId,
                     String webName, Map params, ActionResponder resultCallback) {
        try {
            String packageName = (String) params.get("package");
            // Available means only that find returned a non-null value. A missing "package" key
            // passes null to find.
            boolean available = CcmManager.getInstance().find(packageName) != null;
            JSONObject result = ResultHelper.createResult("0");
            result.put("is_available", available);
            return ResultHelper.respond(reqId, webName, resultCallback, result.toString());
        } catch (Exception e) {
            // Unlike most of the actions beside it, the failure answer carries only "-5", without
            // the exception details.
            return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createResult("-5").toString());
        }
    }
}
