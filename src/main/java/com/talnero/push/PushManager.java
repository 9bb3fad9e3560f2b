package com.talnero.push;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import funu.Prefs;

/**
 * The app's push hub. The push channel hands it the device token and the pushed data: the token
 * is kept and registered with the server ("push_token_register"), again whenever the device's
 * place changes; each pushed message goes to the listener registered for its "push_type", and a
 * new token to the one registered for "new_token".
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final String KEY_TOKEN = "push_token";

    private static final PushManager sInstance = new PushManager();
    private final Map<String, PushListener> handlers = new ConcurrentHashMap<>();

    public static PushManager getInstance() {
        return sInstance;
    }

    public void registerHandler(String type, PushListener listener) {
        handlers.put(type, listener);
    }

    /**
     * Registers the kept token, if there is one yet. False when the server could not be reached,
     * so that the caller tries again later.
     */
    public boolean init(Context context) {
        return TextUtils.isEmpty(Prefs.getString(KEY_TOKEN)) || register(context);
    }

    /**
     * Tells the server the kept token; the request's common params carry the device's country
     * and language. False when there is no token yet or the server could not be reached.
     */
    public boolean register(Context context) {
        String token = Prefs.getString(KEY_TOKEN);
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        try {
            CommonParams.getInstance().appendCommonParams(params);
            RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "push_token_register", params);
            return true;
        } catch (MobileClientException e) {
            Logger.d(TAG, "register: " + e);
            return false;
        }
    }

    /**
     * A token from the push channel: kept, handed to the "new_token" listener and registered.
     */
    public void onTokenRegistered(Context context, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Prefs.putString(KEY_TOKEN, token);
        try {
            dispatch(context, "new_token", new JSONObject().put("token", token));
        } catch (JSONException e) {
            Logger.d(TAG, "onTokenRegistered: " + e);
        }
        register(context);
    }

    /**
     * Pushed data from the channel numbered {@code channel}: goes to the listener of its
     * "push_type"; a message of a type that no listener takes is dropped.
     */
    public void onMessageReceived(Context context, int channel, JSONObject data) {
        String type = data == null ? null : data.optString("push_type", null);
        Logger.d(TAG, "message from channel " + channel + ": " + type);
        if (!dispatch(context, type, data)) {
            Logger.d(TAG, "no listener for push type " + type);
        }
    }

    private boolean dispatch(Context context, String type, JSONObject data) {
        PushListener listener = type == null ? null : handlers.get(type);
        if (listener == null) {
            return false;
        }
        listener.onPushData(context, data);
        return true;
    }
}
