package com.talnero.hybrid.action.dto;

import android.content.Context;

import com.talnero.ccm.CcmManager;

import funu.ActionResult;
import funu.HybridAction;
import funu.ResultCallback;

import java.util.Map;

import org.json.JSONObject;

class IsApkAvailableAction implements HybridAction {

    IsApkAvailableAction(InterLevelAction action) {
        this.action = action;
    }

    final InterLevelAction action;

    @Override
    public int getAuth() {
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
    public boolean isChannel() {
        return false;
    }

    @Override
    public String handleAction(Context context, String targetObjName, int reqId,
                     String webName, Map params, ResultCallback resultCallback) {
        try {
            String packageName = (String) params.get("package");
            boolean available = CcmManager.getInstance().find(packageName) != null;
            JSONObject result = ActionResult.build("0");
            result.put("is_available", available);
            return ActionResult.send(reqId, webName, resultCallback, result.toString());
        } catch (Exception e) {
            return ActionResult.send(reqId, webName, resultCallback, ActionResult.build("-5").toString());
        }
    }
}
