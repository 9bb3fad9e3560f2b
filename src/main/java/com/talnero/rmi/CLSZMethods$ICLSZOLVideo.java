package com.talnero.rmi;

import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.feed.DetailRelatedEntity;

import java.util.List;

/**
 * Remote calls for video details and related videos.
 */
public interface CLSZMethods$ICLSZOLVideo extends ICLSZMethod {
    @RemoteMethod(method = "video_item_detail")
    SZItem fetchVideoItemDetail(String itemId, String referrer, String portal, String type) throws MobileClientException;

    @RemoteMethod(method = "video_card_related")
    DetailRelatedEntity fetchVideoCardRelated(String itemId, String cardId, String lastId, String referrer, int pageNum, String portal, String type, String sourceId, boolean refresh, String sessionId, String abTest, boolean preload, String extra, String secondExtra, String thirdExtra) throws MobileClientException;

    /**
     * Takes several item ids packed into one string and returns one item for each id found.
     */
    @RemoteMethod(method = "v2_video_items_detail_prepare")
    List<SZItem> fetchVideoItemsPrepare(String itemIds, String referrer, String portal) throws MobileClientException;

    @RemoteMethod(method = "v2_video_item_detail_prepare")
    SZItem fetchVideoItemPrepare(String itemId, String referrer, String portal) throws MobileClientException;
}
