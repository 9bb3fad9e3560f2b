package com.talnero.rmi;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.FollowingCardPage;

import java.util.List;

/**
 * Facade over the subscription service; methods throw -1005 when no service is registered.
 */
public class SubscriptionRmi {

    static {
        CommonParams.register(CLSZMethods.ICLZOLSubscriptionV2.class, CLSZOLSubscriptionV2.class);
    }

    /**
     * Despite the name, this creates a friendship and returns the untyped service result.
     */
    public static Object getSubscriptionInfo(String str1, String str2, String str3, String str4) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance().getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            return rmi.createFriendship(str1, str2, str3, str4);
        }
    }

    /**
     * Despite the name, this deletes a friendship with the same four arguments.
     */
    public static void updateSubscription(String str1, String str2, String str3, String str4) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance().getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            rmi.deleteFriendship(str1, str2, str3, str4);
        }
    }

    /**
     * Batch-creates friendships for every id in the list.
     */
    public static void syncSubscriptions(List<String> ls, String str2) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance().getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            rmi.batchCreateFriendships(ls, str2);
        }
    }

    /**
     * Despite the name, this fetches the following card list; all eight arguments are forwarded in
     * order.
     */
    public static FollowingCardPage createSubscription(String str1, String str2, int num, String str3, String str4, String str5, String pin, long time) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance().getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            return rmi.fetchFollowingCardList(str1, str2, num, str3, str4, str5, pin, time);
        }
    }

    /**
     * Inserts the fixed value "2" as the fourth argument of the following-list fetch.
     */
    public static boolean confirmSubscribe(List<SZSubscriptionAccount> ls, String str1, String str2, String str3, int num, boolean needReady) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi = CommonParams.getInstance()
                .getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            return rmi.fetchFollowingList(ls, str1, str2, "2", str3, num, needReady);
        }
    }

    /**
     * Fetches the user's followers into the given list and tells whether another page exists.
     */
    public static boolean fetchFollowers(List<SZSubscriptionAccount> ls, String str1, String str2, int num) throws MobileClientException {
        CLSZMethods.ICLZOLSubscriptionV2 rmi2 = CommonParams.getInstance()
                .getService(CLSZMethods.ICLZOLSubscriptionV2.class);
        if (rmi2 == null) {
            throw new MobileClientException(-1005, "SubscriptionRMI is null!");
        } else {
            return rmi2.fetchFollowerList(ls, str1, str2, num);
        }
    }
}
