package com.talnero.login.data.remote;

import android.text.TextUtils;

import com.talnero.entity.user.SZUser;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import funu.LoginManager;

/**
 * Phone login and registration with the verification code that the number received, and login or
 * binding by email and password; the account that the server gives is kept as the signed-in one.
 */
public final class RemoteLoginApi {
    private RemoteLoginApi() {
    }

    public static void login(SZUser.PhoneInfo phone, String code) throws MobileClientException {
        phoneLogin("user_login", phone, code);
    }

    /** Logs in with the account's email and password (LoginManager's email login). */
    public static void login(String password, String account) throws MobileClientException {
        LoginManager.loginByEmail(account, password);
    }

    /**
     * Binds an email and password to the signed-in account ("user_bind"); the account that the
     * server answers is kept as the signed-in one.
     */
    public static void bind(String password, String account) throws MobileClientException {
        LoginManager.sendEmailLogin("user_bind", account, password);
    }

    public static void register(SZUser.PhoneInfo phone, String code) throws MobileClientException {
        phoneLogin("user_register", phone, code);
    }

    private static void phoneLogin(String method, SZUser.PhoneInfo phone, String code) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().appendCommonParams(params);
        params.put("phone_code", phone.mCode);
        params.put("phone", phone.mPhoneNumber);
        params.put("code", code);
        Object result = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), method, params);
        if (!(result instanceof JSONObject) || TextUtils.isEmpty(((JSONObject) result).optString("token"))) {
            throw new MobileClientException(-1004, "login result is illegal!");
        }
        LoginManager.saveAccount((JSONObject) result, "phone");
    }
}
