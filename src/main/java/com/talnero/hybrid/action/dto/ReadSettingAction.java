/*
 * Web-callable setting reader: it looks up "key" in the app Settings store named by "file_name",
 * or in the default store when that name is null or empty. It returns the value as "value" with
 * code "0". The action's name, channel flag, level and auth go to BaseHybridAction through the
 * constructor.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import funu.ResultHelper;
import funu.BaseHybridAction;
import funu.ActionResponder;

import java.util.Map;

import org.json.JSONObject;

class ReadSettingAction extends BaseHybridAction {

    final InterLevelAction action;

    ReadSettingAction(InterLevelAction action, String name, boolean isChannel, int level, int auth) {
        super(name, isChannel, level, auth);
        this.action = action;
    }


    @Override
    public String handleAction(Context context, String targetObjName, int reqId,
                     String webName, Map params, ActionResponder resultCallback) {
        try {
            final String name = (String) params.get("file_name");
            String key = (String) params.get("key");
            Settings settings = TextUtils.isEmpty(name) ? new Settings(AppContext.getContext()) : new Settings(AppContext.getContext(), name);
            String s = settings.get(key);
            JSONObject result = ResultHelper.createResult("0");
            // With org.json, putting a null value removes the key, so if get returns null the
            // result has no "value" entry.
            result.put("value", s);
            return ResultHelper.respond(reqId, webName, resultCallback, result.toString());
        } catch (Exception e) {
            // Any failure, such as a param that is not a String, is answered with "-4" and the
            // error.
            return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createErrorResult("-4", e).toString());
        }
    }
}
