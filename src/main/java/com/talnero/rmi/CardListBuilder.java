package com.talnero.rmi;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.feed.SZFeedEntity;

import java.util.List;

/**
 * Facade over the card service for the feeds and the search recommendations.
 */
public class CardListBuilder {
    static {
        CommonParams.register(CLSZMethods.ICLSZOLCard.class, CLSZOLCard.class);
    }

    public static SZFeedEntity loadFeed(String channelId, String lastId, int pageNum, String referrer, boolean refresh, boolean firstPage, boolean preload, String portal, String pageExtra, String extra) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLCard.class).fetchFeedList(channelId, lastId, pageNum, referrer, refresh, firstPage, preload, portal, pageExtra, extra);
    }

    /**
     * Appends the recommended cards for the keyword and tells whether more follow.
     */
    public static boolean loadCards(String keyword, int pageNum, List<SZCard> cards, boolean refresh) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLCard.class).fetchSearchRecommend(keyword, pageNum, cards, refresh);
    }

    /**
     * Appends the cards the server relates to the card (and its item) and tells whether more follow.
     */
    public static boolean fill(List<SZCard> cards, String cardId, SZItem item, String referrer, int pageNum) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLCard.class).fetchCardRelated(cards, cardId, item, referrer, pageNum);
    }
}
