package funu;

import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help page's switches, from the cloud config's "help_config":
 * {"feedback": false to hide the feedback entry, "group": {"title", "message", "url"}}. The user
 * group's card shows only when the group has a link; a missing or broken config keeps feedback on
 * and the group hidden.
 */
public final class HelpConfig {
    private HelpConfig() {
    }

    public static boolean isFeedbackEnabled() {
        return getConfig().optBoolean("feedback", true);
    }

    public static boolean isJoinGroupEnabled() {
        return !TextUtils.isEmpty(getJoinGroupUrl());
    }

    public static String getJoinGroupTitle() {
        return getGroup().optString("title");
    }

    public static String getJoinGroupMessage() {
        return getGroup().optString("message");
    }

    public static String getJoinGroupUrl() {
        return getGroup().optString("url");
    }

    private static JSONObject getGroup() {
        JSONObject group = getConfig().optJSONObject("group");
        return group == null ? new JSONObject() : group;
    }

    private static JSONObject getConfig() {
        try {
            return new JSONObject(ConfigHelper.getString(AppContext.getContext(), "help_config", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
