package com.talnero.request;

import com.talnero.entity.OfflineStreamResult;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client of the offline streams call: the content ids go out as one JSON array.
 */
class ChainConfigMethodImpl extends RmBaseClient implements IChainOffLineVideoConfigMethod {
    @Override
    public OfflineStreamResult requestOfflineStreams(List<String> contentIds) throws MobileClientException {
        if (contentIds == null || contentIds.isEmpty()) {
            throw new MobileClientException(-1005, "content ids is null!");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content_ids", new JSONArray(contentIds));
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "stream_offline", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "offline stream result is illegal!");
        }
        return new OfflineStreamResult((JSONObject) result);
    }
}
