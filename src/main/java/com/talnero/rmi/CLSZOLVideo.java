package com.talnero.rmi;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.rmi.entity.feed.DetailRelatedEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for a video's detail and its related videos. An empty item id fails with -1005 before
 * any request is sent.
 */
public class CLSZOLVideo extends RmBaseClient implements CLSZMethods.ICLSZOLVideo {
    @Override
    public SZItem fetchVideoItemDetail(String itemId, String referrer, String portal, String type) throws MobileClientException {
        Map<String, Object> params = itemParams(itemId, referrer, portal);
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        CommonParams.getInstance().appendCommonParams(params);
        return readItem(RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "video_item_detail", params));
    }

    @Override
    public SZItem fetchVideoItemPrepare(String itemId, String referrer, String portal) throws MobileClientException {
        Map<String, Object> params = itemParams(itemId, referrer, portal);
        CommonParams.getInstance().appendCommonParams(params);
        return readItem(RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "v2_video_item_detail_prepare", params));
    }

    /**
     * The ids go out as one comma-separated "item_ids"; items that fail to parse are skipped.
     */
    @Override
    public List<SZItem> fetchVideoItemsPrepare(String itemIds, String referrer, String portal) throws MobileClientException {
        if (TextUtils.isEmpty(itemIds)) {
            throw new MobileClientException(-1005, "item ids is null!");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("item_ids", itemIds);
        if (!TextUtils.isEmpty(referrer)) {
            params.put("referrer", referrer);
        }
        if (!TextUtils.isEmpty(portal)) {
            params.put("portal", portal);
        }
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "v2_video_items_detail_prepare", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "video items result is illegal!");
        }
        List<SZItem> items = new ArrayList<>();
        JSONArray array = ((JSONObject) result).optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                items.add(new SZItem(array.getJSONObject(i)));
            } catch (JSONException e) {
                Logger.d("CLSZOLVideo", "item is null which create by json!", e);
            }
        }
        return items;
    }

    @Override
    public DetailRelatedEntity fetchVideoCardRelated(String itemId, String cardId, String lastId, String referrer, int pageNum, String portal, String type, String sourceId, boolean refresh, String sessionId, String abTest, boolean preload, String extra, String secondExtra, String thirdExtra) throws MobileClientException {
        Map<String, Object> params = itemParams(itemId, referrer, portal);
        putIfNotEmpty(params, "card_id", cardId);
        putIfNotEmpty(params, "last_id", lastId);
        params.put("page_num", pageNum);
        putIfNotEmpty(params, "type", type);
        putIfNotEmpty(params, "source_id", sourceId);
        params.put("refresh", refresh);
        putIfNotEmpty(params, "session_id", sessionId);
        putIfNotEmpty(params, "abtest", abTest);
        params.put("preload", preload);
        putIfNotEmpty(params, "extra", extra);
        putIfNotEmpty(params, "second_extra", secondExtra);
        putIfNotEmpty(params, "stats_id", thirdExtra);
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "video_card_related", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "video related result is illegal!");
        }
        try {
            return new DetailRelatedEntity((JSONObject) result);
        } catch (JSONException e) {
            throw new MobileClientException(-1002, e);
        }
    }

    /** The item id, referrer and portal; the id is required. */
    private static Map<String, Object> itemParams(String itemId, String referrer, String portal) throws MobileClientException {
        if (TextUtils.isEmpty(itemId)) {
            throw new MobileClientException(-1005, "item id is null!");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        putIfNotEmpty(params, "referrer", referrer);
        putIfNotEmpty(params, "portal", portal);
        return params;
    }

    private static void putIfNotEmpty(Map<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static SZItem readItem(Object result) throws MobileClientException {
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "video item result is illegal!");
        }
        try {
            return new SZItem((JSONObject) result);
        } catch (JSONException e) {
            throw new MobileClientException(-1002, e);
        }
    }
}
