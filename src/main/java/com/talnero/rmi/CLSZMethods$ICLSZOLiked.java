package com.talnero.rmi;

import androidx.core.util.Pair;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.like.ui.entity.LikeEntity;
import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.List;

import org.json.JSONArray;

/**
 * Remote calls to list, add and remove likes.
 */
public interface CLSZMethods$ICLSZOLiked extends ICLSZMethod {
    /**
     * The pair carries a has-next flag and a string, and the likes are appended to the given list.
     */
    @RemoteMethod(method = "v2_feedback_like_page_list")
    Pair<Boolean, String> fetchLikePageList(String lastId, List<LikeEntity> likes, int pageNum) throws MobileClientException;

    @RemoteMethod(method = "v2_feedback_like_user_page_list")
    Pair<Boolean, String> fetchLikeUserPageList(List<SZSubscriptionAccount> accounts, String itemId, String lastId, String type) throws MobileClientException;

    /**
     * Items to remove are passed as a raw JSON array.
     */
    @RemoteMethod(method = "v2_feedback_like_batch_destroy")
    void batchDestroyLikes(JSONArray items) throws MobileClientException;

    @RemoteMethod(method = "v2_feedback_like")
    Object likeItem(String itemId, String type, int action, String referrer) throws MobileClientException;

    @RemoteMethod(method = "v2_feedback_like_destroyall")
    void destroyAllLikes() throws MobileClientException;
}
