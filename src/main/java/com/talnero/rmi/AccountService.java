package com.talnero.rmi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnero.core.lang.AppContext;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the signed-in account ("account" preferences: user id, token, login type) that the
 * login stores and the remote calls read; nobody is signed in while there is no token.
 */
public class AccountService {
    private static final String PREFS = "account";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LOGGING_IN = "logging_in";

    public static AccountService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public String getUserId() {
        return prefs().getString(KEY_USER_ID, null);
    }

    /** Stores the account that a login gave. */
    public void setAccount(String userId, String token) {
        prefs().edit().putString(KEY_USER_ID, userId).putString(KEY_TOKEN, token).apply();
    }

    /** The signed-in account, or null when there is no token. */
    public AccountInfo getAccountInfo() throws MobileClientException {
        String token = getToken();
        return TextUtils.isEmpty(token) ? null : new AccountInfo(getUserId(), token);
    }

    public AccountInfo getCurrentUser() {
        String token = getToken();
        return TextUtils.isEmpty(token) ? null : new AccountInfo(getUserId(), token);
    }

    public AccountInfo getLoginUser() {
        return getCurrentUser();
    }

    /**
     * Marks a login of the given type under way; a visitor login keeps no account and no token.
     */
    public void loginWith(String loginType, String userId) {
        SharedPreferences.Editor editor = prefs().edit().putString(KEY_LOGIN_TYPE, loginType).putBoolean(KEY_LOGGING_IN, true);
        if (!TextUtils.isEmpty(userId)) {
            editor.putString(KEY_USER_ID, userId);
        }
        editor.apply();
    }

    /** True while a login marked by loginWith has not ended (success, failure or cancel). */
    public boolean isLoggingIn() {
        return prefs().getBoolean(KEY_LOGGING_IN, false);
    }

    public void resetLoginState() {
        prefs().edit().remove(KEY_LOGGING_IN).apply();
    }

    /** Forgets the account and its token. */
    public void reset() {
        prefs().edit().remove(KEY_USER_ID).remove(KEY_TOKEN).remove(KEY_LOGIN_TYPE).apply();
    }

    /** Forgets what was kept besides the account itself. */
    public void clearCache() {
        prefs().edit().remove(KEY_LOGGING_IN).apply();
    }

    /**
     * Asks the server for a new token of the signed-in account and keeps it.
     */
    public void refreshToken() throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_token_refresh", params);
        if (!(result instanceof JSONObject) || TextUtils.isEmpty(((JSONObject) result).optString("token"))) {
            throw new MobileClientException(-1004, "token refresh result is illegal!");
        }
        setToken(((JSONObject) result).optString("token"));
    }

    private static final class InstanceHolder {
        private static final AccountService INSTANCE = new AccountService();
    }

    private AccountService() {
    }
}
