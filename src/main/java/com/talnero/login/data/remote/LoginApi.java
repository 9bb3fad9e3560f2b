package com.talnero.login.data.remote;

import com.talnero.login.model.VerifyCodeResponse;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server to send a verification code to a phone number.
 */
public final class LoginApi {
    private LoginApi() {
    }

    /** The code goes to the number with its calling code; the login type says what it is for. */
    public static VerifyCodeResponse verifyCode(String code, String phoneNumber, String loginType) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().appendCommonParams(params);
        params.put("phone_code", code);
        params.put("phone", phoneNumber);
        params.put("login_type", loginType);
        Object result = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "verify_code_send", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "verify code result is illegal!");
        }
        return new VerifyCodeResponse((JSONObject) result);
    }
}
