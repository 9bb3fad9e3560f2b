package com.talnero.rmi;

/**
 * The signed-in account: its user id and the login token that the remote calls carry.
 */
public class AccountInfo {
    private final String userId;
    private final String token;

    public AccountInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
