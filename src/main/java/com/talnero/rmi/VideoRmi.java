/*
 * Static access to the video service, which is registered with CommonParams when the class loads.
 * Each method obtains the service per call and returns its result directly. getRelatedVideos is a
 * shortcut that fills most of the fifteen parameters of fetchRelatedVideos with null or false.
 */
package com.talnero.rmi;

import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.feed.DetailRelatedEntity;

import java.util.List;

public class VideoRmi {
    static {
        CommonParams.register(CLSZMethods.ICLSZOLVideo.class, CLSZOLVideo.class);
    }

    /**
     * Fetches one item's detail by id, passing referrer, session id and judge through.
     */
    public static SZItem getVideoItem(String itemId, String referrer, String sessionId, String judge) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLVideo.class).fetchVideoItemDetail(itemId, referrer, sessionId, judge);
    }

    /**
     * itemIds is a single string, forwarded as is to fetchVideoItemsPrepare, which returns the
     * list.
     */
    public static List<SZItem> getVideoList(String itemIds, String referrer, String judge) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLVideo.class).fetchVideoItemsPrepare(itemIds, referrer, judge);
    }

    /**
     * Maps arguments by position: item becomes itemId, mediaDownloadDetailType fills lastId and
     * playId fills referrer, while num and statsId keep their own slots. cardId, portal, type,
     * sourceId, sessionId, abTest, extra and secondExtra are null, and oneShot and presign are
     * false.
     */
    public static DetailRelatedEntity getRelatedVideos(String item, String mediaDownloadDetailType, String playId, int num, String statsId) throws MobileClientException {
        return VideoRmi.fetchRelatedVideos(
                item,
                null,
                mediaDownloadDetailType,
                playId,
                num,
                null,
                null,
                null,
                false,
                null,
                null,
                false,
                null,
                null,
                statsId
        );
    }

    public static DetailRelatedEntity fetchRelatedVideos(
            String itemId,
            String cardId,
            String lastId,
            String referrer,
            int num,
            String portal,
            String type,
            String sourceId,
            boolean oneShot ,
            String sessionId,
            String abTest,
            boolean presign,
            String extra,
            String secondExtra,
            String statsId
    ) throws MobileClientException {
         return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLVideo.class).fetchVideoCardRelated(itemId,cardId,lastId,referrer,num,portal,type,sourceId,oneShot,sessionId,abTest,presign,extra,secondExtra,statsId);
    }


    /**
     * Forwards video id, scene and content card to fetchVideoItemPrepare.
     */
    public static SZItem getVideoInfo(String videoId, String scene, String contentCard) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLVideo.class).fetchVideoItemPrepare(videoId, scene, contentCard);
    }
}
