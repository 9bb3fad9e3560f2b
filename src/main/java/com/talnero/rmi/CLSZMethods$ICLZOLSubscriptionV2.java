package com.talnero.rmi;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.FollowingCardPage;

import java.util.List;

/**
 * Remote calls to follow and unfollow users and to list following and followers.
 */
public interface CLSZMethods$ICLZOLSubscriptionV2 extends ICLSZMethod {
    /**
     * Paging combines the last id, the last author id, the last tag id and the last time, because
     * the card list mixes several kinds of entries.
     */
    @RemoteMethod(method = "following_card_list")
    FollowingCardPage fetchFollowingCardList(String lastId, String referrer, int pageNum, String lastAuthorId, String lastTagId, String type, String portal, long lastTime) throws MobileClientException;

    @RemoteMethod(method = "friendships_batch_create")
    void batchCreateFriendships(List<String> userIds, String referrer) throws MobileClientException;

    /**
     * Shares the server method with the hashtag tag-following call; the type argument selects the
     * kind of entry listed.
     */
    @RemoteMethod(method = "friendships_following_list")
    boolean fetchFollowingList(List<SZSubscriptionAccount> accounts, String userId, String lastId, String type, String referrer, int pageNum, boolean refresh) throws MobileClientException;

    @RemoteMethod(method = "friendships_create")
    Object createFriendship(String userId, String itemId, String referrer, String type) throws MobileClientException;

    /**
     * Appends followers to the given list and returns whether another page exists.
     */
    @RemoteMethod(method = "friendships_follower_list")
    boolean fetchFollowerList(List<SZSubscriptionAccount> accounts, String userId, String lastId, int pageNum) throws MobileClientException;

    @RemoteMethod(method = "friendships_destroy")
    void deleteFriendship(String userId, String itemId, String referrer, String type) throws MobileClientException;
}
