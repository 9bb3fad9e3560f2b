package com.talnero.net.rmframework.auth;

import com.talnero.net.rmframework.APIIntercepter;
import com.talnero.net.rmframework.client.MobileClientException;

/**
 * Gives the login of the current user to the remote calls.
 */
public interface AuthProvider {
    APIIntercepter createIntercepter(Object extrainfo);

    String getToken() throws MobileClientException;

    String getUserId() throws MobileClientException;
}
