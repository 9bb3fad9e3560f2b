package com.talnero.rmi;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.FollowingMixHotPage;
import funu.PokedRedDot;
import funu.PokedUserPage;

import org.json.JSONException;

import java.util.List;

/**
 * Facade over the author service: an author's profile, the items they published, the authors
 * suggested beside them and the poke red dot.
 */
public class RecommendAuthorClient {
    static {
        CommonParams.register(CLSZMethods.ICLSZOLAuthor.class, CLSZOLAuthor.class);
    }

    private static CLSZMethods.ICLSZOLAuthor service() {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLAuthor.class);
    }

    public static SZSubscriptionAccount getSubscriptionAccount(String authorId) throws MobileClientException {
        return service().fetchUserProfile(authorId);
    }

    /**
     * Appends the author's published cards and tells whether more follow.
     */
    public static boolean loadCards(List<SZCard> cards, String authorId, String lastId, int pageNum, String referrer, String type) throws MobileClientException {
        return service().fetchPublishedItems(cards, authorId, lastId, pageNum, referrer, type);
    }

    /**
     * Appends the authors suggested beside the given one; the page size is the page number that the
     * service sends.
     */
    public static void fetchRecommendAuthors(List<SZSubscriptionAccount> accounts, String authorId, String lastId, int pageSize) throws MobileClientException {
        service().fetchSuggestedUsers(accounts, authorId, lastId, pageSize);
    }

    /** Appends the page of authors recommended to follow after lastId. */
    public static void fetchFollowingRecommend(List<SZSubscriptionAccount> accounts, String lastId, int pageNum) throws MobileClientException {
        service().fetchFollowingRecommend(accounts, lastId, pageNum);
    }

    /** The page of hot authors and hashtags mixed, after the last author and hashtag shown. */
    public static FollowingMixHotPage fetchFollowingMixHotList(String lastAuthorId, String lastTagId, int pageNum, String referrer) throws MobileClientException {
        return service().fetchFollowingMixHotList(lastAuthorId, lastTagId, pageNum, referrer);
    }

    public static PokedRedDot fetchRemindRedDot(String fromUserId, String toUserId) throws MobileClientException {
        return service().fetchPokedRedDot(fromUserId, toUserId);
    }

    /** Asks the author toUserId, for the user fromUserId, to publish again. */
    public static void pokeUser(String fromUserId, String toUserId) throws MobileClientException {
        service().pokeUser(fromUserId, toUserId);
    }

    /** A page of the users who poked userId, after lastId (null: the first page). */
    public static PokedUserPage fetchPokedList(String userId, String lastId) throws MobileClientException, JSONException {
        return service().fetchPokedList(userId, lastId);
    }
}
