package com.talnero.upload.rmi;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.upload.model.UploadEntity;

import funu.UploadParams;
import funu.UploadUrlResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The server's upload methods: an address to send a file to (upload_url_request, or
 * upload_url_refresh for an expired one) and the notice that the file arrived
 * (upload_result_notify), whose answer the entity keeps as its response.
 */
public class UploadApi extends RmBaseClient {

    public static UploadUrlResponse requestUploadUrl(UploadEntity entity) throws UploadException {
        return new UploadUrlResponse(call("upload_url_request", urlParams(entity)));
    }

    public static UploadUrlResponse refreshUploadUrl2(UploadEntity entity) throws UploadException {
        return new UploadUrlResponse(call("upload_url_refresh", urlParams(entity)));
    }

    public void notifyUploadResult2(UploadEntity entity) throws UploadException {
        Map<String, Object> params = new HashMap<>();
        params.put("cloud_path", entity.getCloudPath());
        entity.setResponse(call("upload_result_notify", params).toString());
    }

    private static Map<String, Object> urlParams(UploadEntity entity) {
        JSONObject json = UploadParams.fromUploadItem(entity).toJson();
        Map<String, Object> params = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, json.opt(key));
        }
        params.put("file_name", entity.getRequest().getFileName());
        return params;
    }

    private static JSONObject call(String method, Map<String, Object> params) throws UploadException {
        try {
            CommonParams.getInstance().addParams(params);
            Object result = request(MobileClientManager.Method.POST, ApiHost.getHost(), method, params);
            if (!(result instanceof JSONObject)) {
                throw new UploadException(5, method + " result is illegal!");
            }
            return (JSONObject) result;
        } catch (MobileClientException e) {
            throw new UploadException(5, e);
        }
    }
}
