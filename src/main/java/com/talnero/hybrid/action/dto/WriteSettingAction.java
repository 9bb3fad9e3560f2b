/*
 * Web-callable setting writer: it stores "value" under "key" in the Settings file named by
 * "file_name", or in the default store when that name is null or empty. It then posts the whole
 * params map on the EventBus as "web_change_sp_value" and answers "0".
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import funu.ResultHelper;
import funu.BaseHybridAction;
import funu.EventBus;
import funu.ActionResponder;

import java.util.Map;

class WriteSettingAction extends BaseHybridAction {

    final InterLevelAction action;


    WriteSettingAction(InterLevelAction action, String name, boolean isChannel, int level, int auth) {
        super(name, isChannel, level, auth);
        this.action = action;
    }


    @Override
    public String handleAction(Context context, String targetObjName, int reqId,
                     String webName, Map params, ActionResponder resultCallback) {
        try {
            final String name = (String) params.get("file_name");
            String key = (String) params.get("key");
            String value = (String) params.get("value");
            Settings settings = TextUtils.isEmpty(name) ? new Settings(AppContext.getContext()) : new Settings(AppContext.getContext(), name);
            settings.set(key, value);
            // Posted only after set returns without throwing. Listeners receive the raw params
            // map, so they see file_name, key and value exactly as the page sent them, along with
            // any other entries.
            EventBus.getInstance().post("web_change_sp_value", params);
            return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createResult("0").toString());
        } catch (Exception e) {
            // "-4" with the error covers bad param types and any failure from Settings. If set
            // throws, no event is posted.
            return ResultHelper.respond(reqId, webName, resultCallback, ResultHelper.createErrorResult("-4", e).toString());
        }
    }
}
