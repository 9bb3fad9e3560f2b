package com.talnero.user;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The signed-in user's own info and profile report; the server needs the login token for both.
 */
public class CLSZUser extends RmBaseClient implements ICLSZUser {
    @Override
    public JSONObject getUserExtInfo() throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().addParams(params);
        Object result = request(MobileClientManager.Method.GET, ApiHost.getHost(), "user_ext_info_get", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "user ext info is illegal!");
        }
        return (JSONObject) result;
    }

    @Override
    public void reportUserProfile() throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().addParams(params);
        request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_profiler", params);
    }
}
