/*
 * Remote user calls, each bound through its RemoteMethod annotation to a named server method.
 * Failures surface as MobileClientException.
 */
package com.talnero.user;

import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import org.json.JSONObject;

public interface ICLSZUser extends ICLSZMethod {

    /**
     * Returns the server's JSON reply for the user's extra info as-is.
     */
    @ICLSZMethod.RemoteMethod(method = "user_ext_info_get")
    JSONObject getUserExtInfo() throws MobileClientException;

    @ICLSZMethod.RemoteMethod(method = "user_profiler")
    void reportUserProfile() throws MobileClientException;
}
