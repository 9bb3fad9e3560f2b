package com.talnero.rmi;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

/**
 * The user's standing with the server: kicked while the token that the app holds is one that the
 * server refused (signed in elsewhere, or ended there). A new sign-in brings a new token.
 */
public class UserNetworkFactory {
    private static final UserNetworkFactory INSTANCE = new UserNetworkFactory();

    private volatile String mRefusedToken;

    public static UserNetworkFactory getInstance() {
        return INSTANCE;
    }

    /** The server refused a call that carried the token. */
    public void onTokenRefused(String token) {
        mRefusedToken = token;
    }

    public boolean isKicked() {
        try {
            String token = CommonParams.getInstance().getToken();
            return token != null && !token.isEmpty() && token.equals(mRefusedToken);
        } catch (MobileClientException e) {
            return false;
        }
    }
}
