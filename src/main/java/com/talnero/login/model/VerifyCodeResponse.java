package com.talnero.login.model;

import org.json.JSONObject;

/**
 * The server's answer to a verification-code request: the account the code went to, how many
 * digits it has and for how many seconds it is good.
 */
public class VerifyCodeResponse {
    public final String account;
    public final int codeLength;
    public final int expire;

    public VerifyCodeResponse(JSONObject json) {
        account = json.optString("account");
        codeLength = json.optInt("code_length");
        expire = json.optInt("expire");
    }
}
