package com.talnero.rmi;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.talnero.core.Logger;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.like.ui.entity.LikeEntity;
import com.talnero.like.ui.entity.LikeResourceType;
import com.talnero.like.ui.entity.LikeSzItem;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the user's likes: the liked items, who liked an item, and liking or unliking.
 * The list calls append into the caller's list and give (have_next, last_id).
 */
public class CLSZOLiked extends RmBaseClient implements CLSZMethods.ICLSZOLiked {
    @Override
    public Pair<Boolean, String> fetchLikePageList(String lastId, List<LikeEntity> likes, int pageNum) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }
        params.put("page_num", pageNum);
        CommonParams.getInstance().appendCommonParams(params);
        JSONObject json = page(RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "v2_feedback_like_page_list", params));
        JSONArray items = json.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                likes.add(new LikeSzItem(item, LikeResourceType.fromString(item.optString("resource_type"))));
            } catch (JSONException e) {
                Logger.d("CLSZOLiked", "like item is null which create by json!", e);
            }
        }
        return new Pair<>(json.optBoolean("have_next"), json.optString("last_id", null));
    }

    @Override
    public Pair<Boolean, String> fetchLikeUserPageList(List<SZSubscriptionAccount> accounts, String itemId, String type, String lastId) throws MobileClientException {
        if (TextUtils.isEmpty(itemId)) {
            throw new MobileClientException(-1005, "item id is null!");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("resource_type", type);
        }
        CommonParams.getInstance().appendCommonParams(params);
        JSONObject json = page(RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "v2_feedback_like_user_page_list", params));
        JSONArray authors = json.optJSONArray("authors");
        for (int i = 0; authors != null && i < authors.length(); i++) {
            try {
                accounts.add(new SZSubscriptionAccount(authors.getJSONObject(i)));
            } catch (JSONException e) {
                Logger.d("CLSZOLiked", "account is null which create by json!", e);
            }
        }
        return new Pair<>(json.optBoolean("have_next"), json.optString("last_id", null));
    }

    @Override
    public void batchDestroyLikes(JSONArray items) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("items", items);
        CommonParams.getInstance().appendCommonParams(params);
        RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "v2_feedback_like_batch_destroy", params);
    }

    /**
     * An interest of 1 likes the item and -1 takes the like back; the reply is returned as it is.
     */
    @Override
    public Object likeItem(String itemId, String authorId, int interest, String type) throws MobileClientException {
        if (TextUtils.isEmpty(itemId)) {
            throw new MobileClientException(-1005, "item id is null!");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        if (!TextUtils.isEmpty(authorId)) {
            params.put("author_id", authorId);
        }
        params.put("interest", interest);
        if (!TextUtils.isEmpty(type)) {
            params.put("resource_type", type);
        }
        CommonParams.getInstance().appendCommonParams(params);
        return RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "v2_feedback_like", params);
    }

    @Override
    public void destroyAllLikes() throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().appendCommonParams(params);
        RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "v2_feedback_like_destroyall", params);
    }

    private static JSONObject page(Object result) throws MobileClientException {
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "like list result is illegal!");
        }
        return (JSONObject) result;
    }
}
