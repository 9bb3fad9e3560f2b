/*
 * Creates, lists, reads and deletes posts on the PostHostConfig server; each call builds a
 * parameter map, adds the common parameters and sends it through the inherited request. Create and
 * delete send POST and report the outcome as a boolean, while list and detail send GET and wrap a
 * JSON object reply in PostPage or PostDetailPage, failing with -1004 otherwise.
 */
package com.talnero.rmi;

import android.text.TextUtils;

import com.talnero.core.utils.JsonListUtils;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.post.bean.PostDetailPage;
import com.talnero.post.bean.PostPage;
import com.talnero.rmi.entity.PostImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * post 的增删查
 */
public class CLSZOLPosts extends RmBaseClient implements CLSZMethods.ICLSZOLPost {
    /**
     * Returns true whenever request returns without throwing; the reply body is not inspected.
     */
    @Override
    public boolean createPost(String content, List<PostImage> imageUrls) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // The images are serialized to a JSON string and parsed back into a JSONArray so the map
        // holds a JSON value. A null or empty list sends no images key, and a JSONException
        // becomes -1005.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            try {
                params.put("images", new JSONArray(JsonListUtils.toJsonString(imageUrls)));
            } catch (JSONException e) {
                throw new MobileClientException(-1005, e);
            }
        }
        CommonParams.getInstance().addParams(params);
        request(MobileClientManager.Method.POST, PostHostConfig.getInstance(), "posts_create", params);
        return true;
    }

    @Override
    public PostPage fetchPostList(String authorId, int limit, String lastPostId) throws MobileClientException {
        // A null or empty authorId fails with -1005 before any network call; last_posts_id is sent
        // only when lastPostId is non-empty.
        if (TextUtils.isEmpty(authorId)) {
            throw new MobileClientException(-1005,
                    "author id is null!");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("author_id", authorId);
        if(!TextUtils.isEmpty(lastPostId)) {
            params.put("last_posts_id", lastPostId);
        }
        params.put("page_num", limit);
        CommonParams.getInstance().addParams(params);
        Object object = request(MobileClientManager.Method.GET, PostHostConfig.getInstance(), "posts_list", params);
        if (!(object instanceof JSONObject)) {
            throw new MobileClientException(-1004,
                    "post info result is illegal!");
        }
        JSONObject result = (JSONObject) object;
        return new PostPage(result);
    }

    @Override
    public PostDetailPage fetchPostDetail(String postId) throws MobileClientException {
        // An empty postId returns null without a request, so callers must handle a null result.
        if (TextUtils.isEmpty(postId)) return null;
        Map<String, Object> params = new HashMap<>();
        params.put("posts_id", postId);
        CommonParams.getInstance().addParams(params);
        Object object = request(MobileClientManager.Method.GET, PostHostConfig.getInstance(), "posts_detail", params);
        if (!(object instanceof JSONObject)) {
            throw new MobileClientException(-1004,
                    "post info result is illegal!");
        }
        JSONObject result = (JSONObject) object;
        return new PostDetailPage(result);
    }

    @Override
    public boolean deletePost(String postId) throws MobileClientException {
        // An empty postId returns false without a request, and any exception from request,
        // including MobileClientException, becomes false rather than being thrown.
        if (TextUtils.isEmpty(postId)) return false;
        Map<String, Object> params = new HashMap<>();
        params.put("posts_id", postId);
        CommonParams.getInstance().addParams(params);
        try {
            request(MobileClientManager.Method.POST, PostHostConfig.getInstance(), "posts_destroy", params);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
