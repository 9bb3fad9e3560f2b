package com.talnero.rmi;

import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.feed.DetailRelatedEntity;

import java.util.List;

/**
 * Video facade; none of its methods null-check the service lookup.
 */
public class VideoRmi {
    static {
        CommonParams.register(CLSZMethods.ICLSZOLVideo.class, CLSZOLVideo.class);
    }

    public static SZItem getVideoItem(String CLSZItem, String str2, String sessionId, String judge) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLVideo.class).fetchVideoItemDetail(CLSZItem, str2, sessionId, judge);
    }

    public static List<SZItem> getVideoList(String CLSZItem, String str2, String judge) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLVideo.class).fetchVideoItemsPrepare(CLSZItem, str2, judge);
    }

    /**
     * Convenience form that fills every optional argument with null or false, keeping only item,
     * type, play id, count and stats id.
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

    /**
     * Pure pass-through; argument order must match the service method exactly, since many adjacent
     * parameters share the String type.
     */
    public static DetailRelatedEntity fetchRelatedVideos(
            String str1,
            String str2,
            String str3,
            String str4,
            int num,
            String str5,
            String str6,
            String str7,
            boolean oneShot ,
            String str8,
            String str9,
            boolean presign,
            String str11,
            String str12,
            String str13
    ) throws MobileClientException {
         return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLVideo.class).fetchVideoCardRelated(str1,str2,str3,str4,num,str5,str6,str7,oneShot,str8,str9,presign,str11,str12,str13);
    }


    /**
     * Single item prepare fetch; distinct from the list prepare call above.
     */
    public static SZItem getVideoInfo(String videoId, String scene, String contentCard) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLVideo.class).fetchVideoItemPrepare(videoId, scene, contentCard);
    }
}
