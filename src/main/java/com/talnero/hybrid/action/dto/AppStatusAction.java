/*
 * Handles the synchronous "getAppStatus" action. It reads the package name and an optional version
 * code from the request, asks PackageUtils for the app's status, and replies with it under
 * "appStatus" in a "0" result. A null or empty package gives a "-4" result, and a JSON failure
 * gives a "-5" error result.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.utils.PackageUtils;

import funu.ActionResponder;
import funu.HybridAction;
import funu.ResultHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取app的状态
 */
class AppStatusAction implements HybridAction {


    final InterLevelAction action;

    AppStatusAction(InterLevelAction action) {
        this.action = action;
    }

    @Override
    public String handleAction(Context context, String actionName, int callbackId, String callbackName, Map params, ActionResponder responder) {
        String pkg = (String) params.get("package");
        // Stays 0 when the request has no "versionCode" key. A value that is not an integer string
        // makes Integer.valueOf throw NumberFormatException, and this method does not catch it.
        int versionCode = 0;
        if (params.containsKey("versionCode")) {
            // Going through toString accepts the value as either a number or a string, so 12 and
            // "12" both give 12.
            versionCode = Integer.valueOf(params.get("versionCode").toString());
        }
        if (!TextUtils.isEmpty(pkg)) {
            int status = PackageUtils.getAppStatus(context, pkg, versionCode);
            JSONObject json = ResultHelper.createResult("0");
            try {
                json.put("appStatus", status);
                return ResultHelper.respond(callbackId, callbackName, responder, json.toString());
            } catch (JSONException e) {
                return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createErrorResult("-5", e).toString());
            }
        } else {
            return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createResult("-4").toString());
        }
    }

    @Override
    public String name() {
        return "getAppStatus";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
