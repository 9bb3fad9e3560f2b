/*
 * Calls author-related remote endpoints and turns their replies into entities. Each method builds
 * a parameter map, merges in the shared CommonParams, then sends a GET or POST through
 * RmBaseClient.request to either ApiHost.getHost() or BackupApiHostConfig. It then either wraps
 * the JSONObject reply in an entity or appends parsed entries to a list the caller passes in. A
 * reply that is not a JSONObject raises -1004, a JSON parse failure raises -1002, and a missing
 * required id raises -1005. The class holds no fields of its own, so paging state lives with the
 * caller, who passes lastId and pageNum back in for each page.
 */
package com.talnero.rmi;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.core.utils.AppInfo;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.CardParser;
import funu.FollowingMixHotPage;
import funu.PokedRedDot;
import funu.PokedUserPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CLSZOLAuthor extends RmBaseClient implements CLSZMethods.ICLSZOLAuthor {
    /**
     * Fetches one "flow"-style page of an author's published cards, appends each parsed card to
     * cards, and returns whether the server reports a further page. lastId, referrer and type are
     * sent only when non-empty, while page_num is always sent.
     */
    @Override
    public boolean fetchPublishedItems(List<SZCard> cards, String authorId, String lastId, int pageNum, String referrer, String type) throws MobileClientException {
        if (!TextUtils.isEmpty(authorId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("author_id", authorId);
            if (!TextUtils.isEmpty(lastId)) {
                params.put("last_id", lastId);
            }
            params.put("page_num", pageNum);
            if (!TextUtils.isEmpty(referrer)) {
                params.put("referrer", referrer);
            }
            params.put("style", "flow");
            if (!TextUtils.isEmpty(type)) {
                params.put("type", type);
            }
            // The shared parameters go into the same map after the endpoint-specific keys are set,
            // so the request carries both sets.
            CommonParams.getInstance().addParams(params);
            Object request = RmBaseClient.request(MobileClientManager.Method.GET, BackupApiHostConfig.getInstance(), "following_publish_item_list", params);
            if (request instanceof JSONObject) {
                JSONObject json = (JSONObject) request;
                try {
                    // hasNext ends up false whenever have_next is absent or false. For example,
                    // {"cards":[]} returns false, and {"have_next":true} returns true even with
                    // zero cards.
                    boolean hasNext = true;
                    if (json.has("cards")) {
                        JSONArray cardArray = json.getJSONArray("cards");
                        for (int index = 0; index < cardArray.length(); index++) {
                            // Each card is parsed in its own try block, so one malformed entry is
                            // logged and skipped instead of failing the whole page. A null from
                            // CardParser is also skipped, so cards can grow by fewer entries than
                            // the array holds.
                            try {
                                SZCard card = CardParser.fromJson(cardArray.getJSONObject(index));
                                if (card == null) {
                                    Logger.e("CLSZOLAuthor", "card is null which create by json caused by no type!");
                                } else {
                                    cards.add(card);
                                }
                            } catch (JSONException e) {
                                Logger.d("CLSZOLAuthor", "card is null which create by json!", e);
                            }
                        }
                    }
                    // A have_next value that getBoolean cannot read throws JSONException and
                    // becomes -1002. Cards already appended above stay in the caller's list even
                    // then.
                    if (!json.has("have_next") || !json.getBoolean("have_next")) {
                        hasNext = false;
                    }
                    return hasNext;
                } catch (JSONException e) {
                    throw new MobileClientException(-1002, e);
                }
            }
            // Any reply that is not a JSONObject, including null, ends here, because instanceof is
            // false for null.
            throw new MobileClientException(-1004, "subscription info result is illegal!");
        }
        throw new MobileClientException(-1005, "subscription id is null!");
    }

    /**
     * Sends a poke from one user to another. The reply is ignored, and neither id is checked for
     * emptiness before the request.
     */
    @Override
    public void pokeUser(String fromUserId, String toUserId) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", AppInfo.getAppId());
        params.put("from_user_id", fromUserId);
        params.put("to_user_id", toUserId);
        CommonParams.getInstance().addParams(params);
        RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "v2_feedback_poked_add", params);
    }

    /**
     * Parses the entire response object as a single account. A JSONException from the constructor
     * is rethrown as -1002, and an empty authorId fails with -1005 before any request is made.
     */
    @Override
    public SZSubscriptionAccount fetchUserProfile(String authorId) throws MobileClientException {
        if (!TextUtils.isEmpty(authorId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("author_id", authorId);
            CommonParams.getInstance().addParams(params);
            Object request = RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "user_profile", params);
            if (request instanceof JSONObject) {
                try {
                    return new SZSubscriptionAccount((JSONObject) request);
                } catch (JSONException e) {
                    throw new MobileClientException(-1002, e);
                }
            } else {
                // The -1004 thrown here carries an empty message, unlike the other -1004 paths.
                throw new MobileClientException(-1004, "");
            }
        } else {
            throw new MobileClientException(-1005, "authorId id is null!");
        }
    }

    /**
     * Uses POST even though it only reads state. The whole JSONObject reply is handed to
     * PokedRedDot with no -1002 wrapping here, and the user ids are sent without emptiness checks.
     */
    @Override
    public PokedRedDot fetchPokedRedDot(String fromUserId, String toUserId) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", AppInfo.getAppId());
        params.put("from_user_id", fromUserId);
        params.put("to_user_id", toUserId);
        CommonParams.getInstance().addParams(params);
        Object request = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "v2_feedback_poked_red_dot_show", params);
        if (request instanceof JSONObject) {
            return new PokedRedDot((JSONObject) request);
        }
        throw new MobileClientException(-1004, "subscription info result is illegal!");
    }

    /**
     * Fetches a page of pokes for userId. Unlike the other paged calls, last_id is put into the
     * map unconditionally, so a null or empty cursor is still passed to the request as the value
     * of that key.
     */
    @Override
    public PokedUserPage fetchPokedList(String userId, String lastId) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", AppInfo.getAppId());
        params.put("user_id", userId);
        params.put("last_id", lastId);
        CommonParams.getInstance().addParams(params);
        Object request = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "v2_feedback_poked_list", params);
        if (request instanceof JSONObject) {
            return new PokedUserPage((JSONObject) request);
        }
        throw new MobileClientException(-1004, "subscription info result is illegal!");
    }

    /**
     * Appends suggested accounts for authorId to accounts and returns nothing. A reply without
     * "authors" leaves the list unchanged and returns normally, so callers detect the end only by
     * the list not growing.
     */
    @Override
    public void fetchSuggestedUsers(List<SZSubscriptionAccount> accounts, String authorId, String lastId, int pageNum) throws MobileClientException {
        if (!TextUtils.isEmpty(authorId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("author_id", authorId);
            if (!TextUtils.isEmpty(lastId)) {
                params.put("last_id", lastId);
            }
            params.put("page_num", pageNum);
            CommonParams.getInstance().addParams(params);
            Object request = RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "suggestion_user_list", params);
            if (request instanceof JSONObject) {
                JSONObject json = (JSONObject) request;
                try {
                    // Entries that fail to parse are logged and skipped. Only a failure of
                    // getJSONArray itself, for example "authors" not being an array, escapes as
                    // -1002.
                    if (json.has("authors")) {
                        JSONArray authors = json.getJSONArray("authors");
                        for (int index = 0; index < authors.length(); index++) {
                            try {
                                accounts.add(new SZSubscriptionAccount(authors.getJSONObject(index)));
                            } catch (JSONException e) {
                                Logger.d("CLSZOLAuthor", "Subscriptions is null which create by json!", e);
                            }
                        }
                    }
                } catch (JSONException e) {
                    throw new MobileClientException(-1002, e);
                }
            } else {
                throw new MobileClientException(-1004, "subscription info result is illegal!");
            }
        } else {
            throw new MobileClientException(-1005, "subscription id is null!");
        }
    }

    /**
     * Works like fetchSuggestedUsers but takes no author id, so there is no -1005 path. It also
     * targets BackupApiHostConfig rather than ApiHost.
     */
    @Override
    public void fetchFollowingRecommend(List<SZSubscriptionAccount> accounts, String lastId, int pageNum) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }
        params.put("page_num", pageNum);
        CommonParams.getInstance().addParams(params);
        Object request = RmBaseClient.request(MobileClientManager.Method.GET, BackupApiHostConfig.getInstance(), "following_author_recommend", params);
        if (request instanceof JSONObject) {
            JSONObject json = (JSONObject) request;
            try {
                if (json.has("authors")) {
                    JSONArray authors = json.getJSONArray("authors");
                    for (int index = 0; index < authors.length(); index++) {
                        try {
                            accounts.add(new SZSubscriptionAccount(authors.getJSONObject(index)));
                        } catch (JSONException e) {
                            Logger.d("CLSZOLAuthor", "Subscriptions is null which create by json!", e);
                        }
                    }
                }
            } catch (JSONException e) {
                throw new MobileClientException(-1002, e);
            }
        } else {
            throw new MobileClientException(-1004, "subscription info result is illegal!");
        }
    }

    /**
     * Pages a mixed list using two independent cursors, each sent only when non-empty. Passing
     * both empty together with a page_num requests the first page, and the whole reply is wrapped
     * in FollowingMixHotPage.
     */
    @Override
    public FollowingMixHotPage fetchFollowingMixHotList(String lastAuthorId, String lastTagId, int pageNum, String referrer) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastAuthorId)) {
            params.put("last_author_id", lastAuthorId);
        }
        if (!TextUtils.isEmpty(lastTagId)) {
            params.put("last_tag_id", lastTagId);
        }
        params.put("page_num", pageNum);
        if (!TextUtils.isEmpty(referrer)) {
            params.put("referrer", referrer);
        }
        CommonParams.getInstance().addParams(params);
        Object request = RmBaseClient.request(MobileClientManager.Method.GET, BackupApiHostConfig.getInstance(), "following_mix_hot_list", params);
        if (request instanceof JSONObject) {
            return new FollowingMixHotPage((JSONObject) request);
        }
        throw new MobileClientException(-1004, "following_mix_hot_list info result is illegal!");
    }
}
