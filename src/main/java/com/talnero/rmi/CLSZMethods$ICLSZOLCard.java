package com.talnero.rmi;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.feed.SZFeedEntity;

import java.util.List;

/**
 * Remote calls that return feed and card lists.
 */
public interface CLSZMethods$ICLSZOLCard extends ICLSZMethod {
    @RemoteMethod(method = "feed_list")
    SZFeedEntity fetchFeedList(String channelId, String lastId, int pageNum, String referrer, boolean refresh, boolean firstPage, boolean preload, String portal, String sessionId, String extra) throws MobileClientException;

    /**
     * The boolean result is the paging flag, and cards are appended to the caller's list.
     */
    @RemoteMethod(method = "search_recommend")
    boolean fetchSearchRecommend(String keyword, int pageNum, List<SZCard> cards, boolean refresh) throws MobileClientException;

    @RemoteMethod(method = "card_related")
    boolean fetchCardRelated(List<SZCard> cards, String cardId, SZItem item, String referrer, int pageNum) throws MobileClientException;
}
