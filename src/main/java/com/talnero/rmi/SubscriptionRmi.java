/*
 * Static wrappers over the version 2 subscription service, which the static block registers with
 * CommonParams when the class loads. Each method looks the service up per call and throws
 * MobileClientException -1005 if the lookup returns null. Otherwise it passes its arguments
 * straight through, and the comments below name the service call each one makes.
 */
package com.talnero.rmi;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.FollowingCardPage;

import java.util.List;

public class SubscriptionRmi {

    static {
        CommonParams.register(CLSZMethods.ICLZOLSubscriptionV2.class, CLSZOLSubscriptionV2.class);
    }

    /**
     * Calls createFriendship with user, item, referrer and type and returns its result as a plain
     * Object.
     */
    public static Object getSubscriptionInfo(String userId, String itemId, String referrer, String type) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance().getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            return rmi.createFriendship(userId, itemId, referrer, type);
        }
    }

    /**
     * Calls deleteFriendship with the same four arguments and returns nothing.
     */
    public static void updateSubscription(String userId, String itemId, String referrer, String type) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance().getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            rmi.deleteFriendship(userId, itemId, referrer, type);
        }
    }

    /**
     * Passes every user id with a single referrer to batchCreateFriendships in one request.
     */
    public static void syncSubscriptions(List<String> userIds, String referrer) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance().getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            rmi.batchCreateFriendships(userIds, referrer);
        }
    }

    /**
     * Calls fetchFollowingCardList with all eight arguments in the same order and returns the
     * FollowingCardPage it produces.
     */
    public static FollowingCardPage createSubscription(String lastId, String referrer, int num, String lastAuthorId, String lastTagId, String type, String pin, long time) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance().getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            return rmi.fetchFollowingCardList(lastId, referrer, num, lastAuthorId, lastTagId, type, pin, time);
        }
    }

    /**
     * Calls fetchFollowingList and inserts the fixed string "2" between lastId and referrer. The
     * accounts list is handed to the service, and its boolean result is returned.
     */
    public static boolean confirmSubscribe(List<SZSubscriptionAccount> accounts, String userId, String lastId, String referrer, int num, boolean needReady) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance()
                .getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            return rmi.fetchFollowingList(accounts, userId, lastId, "2", referrer, num, needReady);
        }
    }

    /**
     * Fetches the user's followers into the given list and tells whether another page exists.
     */
    public static boolean fetchFollowers(List<SZSubscriptionAccount> accounts, String userId, String lastId, int num) throws MobileClientException {
        // Uses the same lookup and -1005 error as the other methods. The list, user id, lastId and
        // num go to fetchFollowerList unchanged.
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance()
                .getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            return rmi.fetchFollowerList(accounts, userId, lastId, num);
        }
    }
}
