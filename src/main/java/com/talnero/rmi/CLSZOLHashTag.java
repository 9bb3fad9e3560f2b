/*
 * Requests hashtag data from the server: the videos under a tag, a tag's profile, followed-tag
 * lists and the tags listed for an author. Each method builds a parameter map, adds the shared
 * parameters from CommonParams, sends a GET through the inherited request, and rejects any reply
 * that is not a JSON object with code -1004. The video list and profile calls go to ApiHost's
 * host, while the three following-list calls go to ApiHostConfig. The following-list calls wrap
 * parsing failures as code -1002.
 */
package com.talnero.rmi;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.core.utils.JsonListUtils;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.TagVideoList;
import funu.FollowingTagList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题
 */

public class CLSZOLHashTag extends RmBaseClient implements CLSZMethods.ICLSZOLHashTag{

    /**
     * The referrer, last_id and item_langs keys are sent only when non-empty, limit is sent as
     * page_num, and style is always flow.
     */
    @Override
    public TagVideoList fetchTagVideoList(String tagId, String type, String referrer,
                                          String itemLangs, String lastId, int limit, boolean isTabSuperTag, boolean isFirstTabSuperTag) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("tag_id", tagId);
        params.put("tag_type", type);
        params.put("page_num", limit);
        if (!TextUtils.isEmpty(referrer)) {
            params.put("referrer",referrer);
        }
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }
        if(!TextUtils.isEmpty(itemLangs)) {
            params.put("item_langs", itemLangs);
        }
        params.put("style", "flow");
        // For example, isTabSuperTag true with isFirstTabSuperTag false sends sub_type=supertag
        // and tab_type=1; when isTabSuperTag is false neither key is sent and isFirstTabSuperTag
        // has no effect.
        if(isTabSuperTag){
            params.put("sub_type", "supertag");
            if(isFirstTabSuperTag) {
                params.put("tab_type", 0);
            }else {
                params.put("tab_type", 1);
            }
        }
        CommonParams.getInstance().addParams(params);
        Object object = request(MobileClientManager.Method.GET, ApiHost.getHost(), "tags_video_list", params);

        if (!(object instanceof JSONObject)) {
            throw new MobileClientException(-1004,
                "get tag video list is not illegal!");
        }
        return new TagVideoList((JSONObject) object);
    }

    /**
     * Builds the Tag from the reply with JsonListUtils.parseObject, then sets its author from the
     * nested author object when one is present.
     */
    @Override
    public Tag fetchTagProfile(String tagId, String type, String itemLangs) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("tag_id", tagId);
        params.put("tag_type", type);
        if(!TextUtils.isEmpty(itemLangs)) {
            params.put("item_langs", itemLangs);
        }
        CommonParams.getInstance().addParams(params);
        Object object = request(MobileClientManager.Method.GET, ApiHost.getHost(), "tags_profile", params);

        if (!(object instanceof JSONObject)) {
            throw new MobileClientException(-1004,
                    "get tag profile is not illegal!");
        }
        JSONObject jsonObject = (JSONObject) object;
        Tag tag = JsonListUtils.parseObject(jsonObject, Tag.class);
        JSONObject authorObject = jsonObject.optJSONObject("author");
        // With no author object the tag is returned as parsed; a malformed one has its
        // JSONException printed, and the tag is still returned without the author assignment.
        if(authorObject != null) {
            try {
                tag.author = new SZSubscriptionAccount(authorObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tag;
    }

    /**
     * Unlike fetchTagVideoList, last_id is put even when it is null or empty; only referrer is
     * optional.
     */
    @Override
    public FollowingTagList fetchFollowingTagHotList(String lastId, int limit, String referrer) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("last_id", lastId);
        params.put("page_num", limit);
        if (!TextUtils.isEmpty(referrer)) {
            params.put("referrer",referrer);
        }
        CommonParams.getInstance().addParams(params);

        Object object = request(MobileClientManager.Method.GET, ApiHostConfig.getInstance(), "following_tag_hot_list", params);

        if (!(object instanceof JSONObject)) {
            throw new MobileClientException(-1004,
                    "get tag hot list is not illegal!");
        }
        // A JSONException from the FollowingTagList constructor is rethrown as code -1002, so
        // callers see only MobileClientException.
        FollowingTagList followingTagList = null;
        try {
            followingTagList = new FollowingTagList((JSONObject) object);
        } catch (JSONException e) {
            throw new MobileClientException(-1002,
                    e);
        }

        return followingTagList;
    }

    @Override
    public FollowingTagList fetchFollowingTagList(String lastId, int limit, boolean tagsOnly, String referrer) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("last_id", lastId);
        params.put("page_num", limit);
        if (!TextUtils.isEmpty(referrer)) {
            params.put("referrer",referrer);
        }
        CommonParams.getInstance().addParams(params);
        Object object = request(MobileClientManager.Method.GET, ApiHostConfig.getInstance(), "following_tag_list", params);
        if (!(object instanceof JSONObject)) {
            throw new MobileClientException(-1004,
                "get tag following list is not illegal!");
        }
        FollowingTagList followingTagList = null;
        try {
            JSONObject jo = (JSONObject)object;
            // The tagsOnly choice reaches FollowingTagList through the reply itself:
            // parse_tag_only is written into the response object before parsing, so the
            // constructor receives it alongside the server's fields.
            if (tagsOnly) {
                jo.put("parse_tag_only", true);
            }

            followingTagList = new FollowingTagList(jo);
        } catch (JSONException e) {
            throw new MobileClientException(-1002,
                e);
        }

        return followingTagList;
    }

    /**
     * Appends the tags parsed from the friendships_following_list reply to the caller's tagList
     * and returns whether another page exists; source and referrer are always put, even when null,
     * while last_id and author_id are put only when non-empty.
     */
    @Override
    public boolean fetchTagFollowingList(List<Tag> tagList, String authorId,
                                         String lastId, String source, String referrer, int limit) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }
        if (!TextUtils.isEmpty(authorId)) {
            params.put("author_id", authorId);
        }
        params.put("page_num", limit);
        params.put("source", source); // 请求入口
        params.put("referrer", referrer);
        params.put("author_type", "keyword");
        CommonParams.getInstance().addParams(params);
        Object object = request(MobileClientManager.Method.GET, ApiHostConfig.getInstance(), "friendships_following_list", params);
        if (!(object instanceof JSONObject)) {
            throw new MobileClientException(-1004,
                "following list is not illegal!");
        }
        return parseTags(tagList, (JSONObject) object);
    }

    /**
     * Mutates tagList in place: each element of the tags array is parsed and added, and an element
     * that throws JSONException is logged and skipped so the rest still load. With no tags key
     * nothing is added and the result is false.
     */
    private boolean parseTags(final List<Tag> tagList, JSONObject object) throws MobileClientException {
        try {
            if (object != null && object.has("tags")) {
                JSONArray jsonArray = object.getJSONArray("tags");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        Tag tag = JsonListUtils.parseObject(jsonArray.getJSONObject(i), Tag.class);
                        tagList.add(tag);
                    } catch (JSONException e) {
                        Logger.d("CLSZOLHashTag", "Subscriptions is null which create by json!", e);
                    }
                }
                // have_next must be present and true; an absent or false have_next gives false,
                // while a non-boolean value makes getBoolean throw, which becomes code -1002
                // below.
                return object.has("have_next") && object.getBoolean("have_next");
            }
            return false;
        } catch (Exception e) {
            throw new MobileClientException(-1002, e);
        }
    }

}
