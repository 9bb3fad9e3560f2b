/*
 * Sends follow, unfollow, batch-follow and follower/following list requests, all to the host given
 * by BackupApiHostConfig, after appending the shared common parameters to each request's own map.
 * The three follow/unfollow calls send POST requests. Each of them rejects missing ids with code
 * -1005 before connecting, and only the single follow returns the raw reply. The list methods use
 * GET: two fill a list the caller passes in and return whether another page exists, and the card
 * list hands the whole reply to FollowingCardPage. parseAccounts is the shared parser for the
 * following list, while the follower list parses its "fans" array inline with a different paging
 * rule.
 */
package com.talnero.rmi;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.FollowingCardPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CLSZOLSubscriptionV2 extends RmBaseClient implements CLSZMethods.ICLZOLSubscriptionV2 {
    public CLSZOLSubscriptionV2() {
    }

    @Override
    public void batchCreateFriendships(List<String> subscriptionIds, String from) throws MobileClientException {
        // A null or empty list falls through both ifs to the throw at the end, so it gets the same
        // -1005 error as a list that filters down to nothing.
        if (subscriptionIds != null) {
            if (!subscriptionIds.isEmpty()) {
                Map<String, Object> params = new HashMap();
                JSONArray ids = new JSONArray();
                for (int i = 0; i < subscriptionIds.size(); i++) {
                    String subscriptionId = subscriptionIds.get(i);
                    if (!TextUtils.isEmpty(subscriptionId)) {
                        ids.put(subscriptionId);
                    }
                }

                if (ids.length() == 0) {
                    throw new MobileClientException(-1005, "subscription ids is null!");
                } else {
                    params.put("author_ids", ids);
                    if (!TextUtils.isEmpty(from)) {
                        params.put("referrer", from);
                    }

                    CommonParams.getInstance().appendCommonParams(params);
                    // The reply is not read; an error can only come from connect itself.
                    RmBaseClient.connect(MobileClientManager.Method.POST, BackupApiHostConfig.getInstance(),
                            "friendships_batch_create", params);
                    return;
                }
            }
        }

        throw new MobileClientException(-1005, "subscription ids is null!");
    }

    @Override
    public Object createFriendship(String accountId, String accountTyp, String pageName, String from) throws MobileClientException {
        if (TextUtils.isEmpty(accountId)) {
            throw new MobileClientException(-1005, "subscription id is null!");
        } else {
            Map<String, Object> params = new HashMap();
            params.put("author_id", accountId);
            if (!TextUtils.isEmpty(pageName)) {
                params.put("page", pageName);
            }

            if (!TextUtils.isEmpty(from)) {
                params.put("referrer", from);
            }

            if (!TextUtils.isEmpty(accountTyp)) {
                params.put("author_type", accountTyp);
            }

            CommonParams.getInstance().appendCommonParams(params);
            return RmBaseClient.connect(MobileClientManager.Method.POST, BackupApiHostConfig.getInstance(),
                    "friendships_create", params);
        }
    }

    @Override
    public void deleteFriendship(String accountId, String accountTyp, String page, String from) throws MobileClientException {
        if (TextUtils.isEmpty(accountId)) {
            throw new MobileClientException(-1005, "unfollow subscription id is null!");
        } else {
            Map<String, Object> params = new HashMap();
            params.put("author_id", accountId);
            if (!TextUtils.isEmpty(page)) {
                params.put("page", page);
            }

            if (!TextUtils.isEmpty(from)) {
                params.put("referrer", from);
            }

            if (!TextUtils.isEmpty(accountTyp)) {
                params.put("author_type", accountTyp);
            }

            CommonParams.getInstance().appendCommonParams(params);
            RmBaseClient.connect(MobileClientManager.Method.POST, BackupApiHostConfig.getInstance(),
                    "friendships_destroy", params);
        }
    }

    @Override
    public boolean fetchFollowerList(List<SZSubscriptionAccount> items, String authorId, String lastId, int pageNum) throws MobileClientException {
        Map<String, Object> params = new HashMap();
        if (!TextUtils.isEmpty(authorId)) {
            params.put("author_id", authorId);
        }

        params.put("page_num", pageNum);
        params.put("last_id", lastId);
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.connect(MobileClientManager.Method.GET, BackupApiHostConfig.getInstance(),
                "friendships_follower_list", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "follower list is not illegal!");
        } else {
            try {
                JSONObject response = (JSONObject) result;
                JSONArray fans = response.optJSONArray("fans");
                // A missing have_next counts as true, but an absent or empty "fans" array forces
                // false; for example {"fans":[{…}]} gives true, while {"have_next":true,"fans":[]}
                // gives false.
                boolean haveNext = response.optBoolean("have_next", true) && (fans != null) && (fans.length() > 0) ? true : false;

                if (fans != null) {
                    for (int i = 0; i < fans.length(); i++) {
                        // getJSONObject throws for an entry that is not an object, and the catch
                        // below rethrows it as code -1004, so one bad entry fails the whole call;
                        // any accounts already added stay in items.
                        JSONObject jsonObject = fans.getJSONObject(i);
                        if (jsonObject != null) {
                            items.add(new SZSubscriptionAccount(jsonObject));
                        }
                    }
                }
                return haveNext;
            } catch (Exception e) {
                throw new MobileClientException(-1004, e);
            }

        }
    }

    @Override
    public FollowingCardPage fetchFollowingCardList(String lastCardId, String referrer, int pageNum, String source, String streamId, String style, String provider, long lastTime) throws MobileClientException {
        Map<String, Object> params = new HashMap();
        if (!TextUtils.isEmpty(lastCardId)) {
            params.put("last_card_id", lastCardId);
        }

        params.put("page_num", pageNum);
        if (!TextUtils.isEmpty(referrer)) {
            params.put("referrer", referrer);
        }

        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }

        if (!TextUtils.isEmpty(style)) {
            params.put("style", style);
        }

        if (!TextUtils.isEmpty(streamId)) {
            params.put("stream_id", streamId);
        }

        if (!TextUtils.isEmpty(provider)) {
            params.put("resource_type", provider);
        }

        if (lastTime > 0) {
            params.put("posts_last_timestamp", lastTime);
        }

        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.connect(MobileClientManager.Method.GET, BackupApiHostConfig.getInstance(), "following_card_list", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "following card list is not illegal!");
        } else {
            return new FollowingCardPage((JSONObject) result);
        }
    }

    @Override
    public boolean fetchFollowingList(List<SZSubscriptionAccount> items, String authorId, String lastId, String source, String referrer, int pageNum, boolean isForced) throws MobileClientException {
        Map<String, Object> params = new HashMap();
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }

        if (!TextUtils.isEmpty(authorId)) {
            params.put("author_id", authorId);
        }

        params.put("page_num", pageNum);
        params.put("source", source);
        params.put("referrer", referrer);
        if (isForced) {
            params.put("is_forced", true);
        }

        CommonParams.getInstance().appendCommonParams(params);

        Object result = RmBaseClient.connect(MobileClientManager.Method.GET, BackupApiHostConfig.getInstance(), "friendships_following_list", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "following list is not illegal!");
        } else {
            return this.parseAccounts(items, (JSONObject) result);
        }
    }

    /**
     * Returns true only when the reply has "authors" and have_next is true; a null accountInfo or
     * a reply without "authors" gives false, and other failures are rethrown with code -1002.
     */
    private boolean parseAccounts(List<SZSubscriptionAccount> accounts, JSONObject accountInfo) throws MobileClientException {
        boolean haveNext = false;
        if (accountInfo != null) {
            try {
                if (accountInfo.has("authors")) {
                    JSONArray authors = accountInfo.getJSONArray("authors");
                    int i;
                    for (i = 0; i < authors.length(); ++i) {
                        try {
                            // An author entry that fails with a JSONException is logged and
                            // skipped, so the remaining accounts are still added.
                            accounts.add(new SZSubscriptionAccount(authors.getJSONObject(i)));
                        } catch (JSONException e) {
                            Logger.d("CLSZOLSubscription", "Subscriptions is null which create by json!", e);
                        }

                    }

                    // A missing or false have_next returns false here, after all authors have
                    // already been added to the list.
                    if (!accountInfo.has("have_next") || !accountInfo.getBoolean("have_next")) {
                        return haveNext;
                    }

                    haveNext = true;
                }
            } catch (Exception e) {
                throw new MobileClientException(-1002, e);
            }

        }

        return haveNext;
    }
}
