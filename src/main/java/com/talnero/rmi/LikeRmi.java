/*
 * Thin static front end for the like service. Loading the class registers the like interface with
 * its implementation in CommonParams, so each method can then resolve it with getService. Each
 * method looks the service up on every call and throws MobileClientException with code -1005 when
 * the lookup yields null. Otherwise it forwards its arguments and returns the service result
 * unchanged.
 */
package com.talnero.rmi;

import androidx.core.util.Pair;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.like.ui.entity.LikeEntity;
import com.talnero.like.ui.entity.LikeResourceType;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.List;

import org.json.JSONArray;

public class LikeRmi {
    static {
        CommonParams.register(CLSZMethods.ICLSZOLiked.class, CLSZOLiked.class);
    }

    /**
     * Forwards feed id, action, score and comment to likeItem and returns the result as an untyped
     * Object.
     */
    public static Object sendFeedback(String feed_id,String action,int score,String comment)
            throws MobileClientException {
        CLSZMethods.ICLSZOLiked rmi1 = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLiked.class);
        if (rmi1 == null) {
            throw new MobileClientException(-1005, "FeedbackRMI is null!");
        } else {
            return rmi1.likeItem(feed_id,action,score,comment);
        }
    }
    /**
     * Hands the whole JSON array to batchDestroyLikes in one call.
     */
    public static void syncLiked(JSONArray jsonArray)
            throws MobileClientException {
        CLSZMethods.ICLSZOLiked rmi1 = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLiked.class);
        if (rmi1 == null) {
            throw new MobileClientException(-1005, "LikedRMI is null!");
        } else {
            rmi1.batchDestroyLikes(jsonArray);
        }
    }

    public static void clearLiked()
            throws MobileClientException {
        CLSZMethods.ICLSZOLiked rmi1 = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLiked.class);
        if (rmi1 == null) {
            throw new MobileClientException(-1005, "LikedRMI is null!");
        } else {
            rmi1.destroyAllLikes();
        }
    }

    /**
     * ls goes to fetchLikePageList along with content type and state, and the Boolean/String pair
     * comes straight back from the service.
     */
    public static Pair<Boolean, String> likeResources(String contentType, List<LikeEntity> ls, int state)
            throws MobileClientException {
        CLSZMethods.ICLSZOLiked rmi1 = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLiked.class);
        if (rmi1 == null) {
            throw new MobileClientException(-1005, "LikedRMI is null!");
        } else {
            return rmi1.fetchLikePageList(contentType, ls, state);
        }
    }

    /**
     * Unlike likeResources, the resource type is not a parameter here: it is always the value of
     * LikeResourceType.VIDEO.
     */
    public static Pair<Boolean, String> likeAccounts(List<SZSubscriptionAccount> ls, String cursor, String pagingInfo)
            throws MobileClientException {
        CLSZMethods.ICLSZOLiked rmi1 = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLiked.class);
        if (rmi1 == null) {
            throw new MobileClientException(-1005, "LikedRMI is null!");
        } else {
            return rmi1.fetchLikeUserPageList(ls, cursor, LikeResourceType.VIDEO.getValue(), pagingInfo);
        }
    }
}
