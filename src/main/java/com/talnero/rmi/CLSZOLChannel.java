/*
 * Fetches the collection list from the API host with a GET request that carries the common
 * parameters, and wraps the JSON object reply in a MainConfigEntry.
 */
package com.talnero.rmi;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.rmi.entity.main.MainConfigEntry;

import java.util.HashMap;

import org.json.JSONObject;

public class CLSZOLChannel extends RmBaseClient implements CLSZMethods.ICLSZOLChannel {
    @Override
    public MainConfigEntry fetchCollectionList() throws MobileClientException {
        HashMap<String, Object> params = new HashMap<>();
        CommonParams.getInstance().addParams(params);
        Object response = request(MobileClientManager.Method.GET, ApiHost.getHost(),
            "collection_list", params);
        // Any reply that is not a JSON object, including null, fails with code -1004.
        if (!(response instanceof JSONObject)) {
            throw new MobileClientException(-1004, "Collection list is not illegal!");
        }
        // Stays null if the MainConfigEntry constructor throws, so callers then receive null
        // instead of an exception.
        MainConfigEntry collections = null;
        try {
            collections = new MainConfigEntry((JSONObject) response);
        } catch (Exception ignore) {
        }

        return collections;
    }
}
