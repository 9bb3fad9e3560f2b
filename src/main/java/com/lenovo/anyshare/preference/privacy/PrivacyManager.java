package com.lenovo.anyshare.preference.privacy;

import android.content.Context;

import com.google.gson.Gson;
import com.talnero.core.Logger;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.rmi.AccountInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import funu.TaskExecutor;

/**
 * The signed-in user's privacy settings (who sees the user's fans, follows, likes, comments,
 * gender and join time), one PrivacyState value per key such as "fans_privacy_setting": kept on
 * the device ("privacy_settings" store) and on the server. A login reads the server's settings, a
 * logout forgets them.
 */
public class PrivacyManager {
    private static final String TAG = "PrivacyManager";
    public static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    private static Settings store() {
        return new Settings(AppContext.getContext(), "privacy_settings");
    }

    public PrivacySettings.PrivacyState getPrivacyState(String key) {
        return PrivacySettings.PrivacyState.to(store().get(key));
    }

    /** Keeps the value; with sync, also sends it to the server on a task thread. */
    public void setPrivacyState(String key, String value, boolean sync) {
        store().set(key, value);
        if (sync) {
            Map<String, Object> params = new HashMap<>();
            params.put(key, value);
            TaskExecutor.execute(new PrivacyUpdateTask(key, params));
        }
    }

    /** Reads the account's settings from the server on a task thread. */
    public void onLogin(AccountInfo account) {
        if (account != null) {
            Runnable load = API.service::loadPrivacy;
            TaskExecutor.execute(load);
        }
    }

    public void onLogout() {
        Context context = AppContext.getContext();
        context.getSharedPreferences("privacy_settings", Context.MODE_PRIVATE).edit().clear().apply();
    }

    private static void keep(Object result) {
        if (!(result instanceof JSONObject)) {
            return;
        }
        PrivacySettings.PrivacyConfig config = new Gson().fromJson(result.toString(), PrivacySettings.class).settings;
        if (config == null) {
            return;
        }
        String[][] values = {
                {"registered_privacy_setting", config.registeredPrivacy},
                {"fans_privacy_setting", config.fansPrivacy},
                {"follow_privacy_setting", config.followPrivacy},
                {"like_privacy_setting", config.likePrivacy},
                {"comment_privacy_setting", config.commentPrivacy},
                {"gendar_privacy_setting", config.genderPrivacy}};
        Settings store = store();
        for (String[] value : values) {
            if (value[1] != null) {
                store.set(value[0], value[1]);
            }
        }
    }

    /** The server's privacy calls. */
    static final class API {
        static final API service = new API();

        /** Sends the changed settings; a failure is logged and the device keeps the new value. */
        void updatePrivacy(String key, Map<String, Object> params) {
            Map<String, Object> body = new HashMap<>(params);
            try {
                CommonParams.getInstance().appendCommonParams(body);
                RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_privacy_update", body);
            } catch (MobileClientException e) {
                Logger.w(TAG, "update of " + key + " failed: " + e);
            }
        }

        void loadPrivacy() {
            Map<String, Object> params = new HashMap<>();
            try {
                CommonParams.getInstance().appendCommonParams(params);
                keep(RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "user_privacy_get", params));
            } catch (MobileClientException e) {
                Logger.w(TAG, "privacy read failed: " + e);
            }
        }
    }
}
