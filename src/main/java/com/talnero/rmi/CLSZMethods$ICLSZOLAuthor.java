package com.talnero.rmi;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.FollowingMixHotPage;
import funu.PokedRedDot;
import funu.PokedUserPage;

import java.util.List;

import org.json.JSONException;

/**
 * Remote calls for authors, pokes and following lists; each method name matches the server method
 * string in its annotation, and every call may fail with MobileClientException.
 */
public interface CLSZMethods$ICLSZOLAuthor extends ICLSZMethod {
    /**
     * Paging uses both the last author id and the last tag id, since the mixed list interleaves
     * authors and tags.
     */
    @RemoteMethod(method = "following_mix_hot_list")
    FollowingMixHotPage fetchFollowingMixHotList(String lastAuthorId, String lastTagId, int pageNum, String referrer) throws MobileClientException;

    /**
     * Results are appended to the caller's accounts list rather than returned.
     */
    @RemoteMethod(method = "following_author_recommend")
    void fetchFollowingRecommend(List<SZSubscriptionAccount> accounts, String lastId, int pageNum) throws MobileClientException;

    @RemoteMethod(method = "suggestion_user_list")
    void fetchSuggestedUsers(List<SZSubscriptionAccount> accounts, String authorId, String lastId, int pageNum) throws MobileClientException;

    /**
     * Appends parsed cards to the given list and returns whether the server reports another page.
     */
    @RemoteMethod(method = "following_publish_item_list")
    boolean fetchPublishedItems(List<SZCard> cards, String authorId, String lastId, int pageNum, String referrer, String type) throws MobileClientException;

    @RemoteMethod(method = "v2_feedback_poked_add")
    void pokeUser(String fromUserId, String toUserId) throws MobileClientException;

    @RemoteMethod(method = "user_profile")
    SZSubscriptionAccount fetchUserProfile(String authorId) throws MobileClientException;

    @RemoteMethod(method = "v2_feedback_poked_red_dot_show")
    PokedRedDot fetchPokedRedDot(String fromUserId, String toUserId) throws MobileClientException;

    /**
     * Also declares JSONException, unlike the other methods here.
     */
    @RemoteMethod(method = "v2_feedback_poked_list")
    PokedUserPage fetchPokedList(String userId, String lastId) throws MobileClientException, JSONException;
}
