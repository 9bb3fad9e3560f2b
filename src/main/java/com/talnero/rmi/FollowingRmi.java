package com.talnero.rmi;

import com.talnero.net.rmframework.client.MobileClientException;

import funu.FollowingTagList;

/**
 * The hashtags the user subscribes to, and those recommended besides, a page at a time, through
 * the hashtag service.
 */
public class FollowingRmi {
    /** The page of subscribed hashtags after lastId, each with its newest videos. */
    public static FollowingTagList getFollowingTags(String lastId, int pageNum, String referrer) throws MobileClientException {
        return TagRmi.service().fetchFollowingTagList(lastId, pageNum, false, referrer);
    }

    public static FollowingTagList getRecommendTags(String lastId, int pageNum, String referrer) throws MobileClientException {
        return TagRmi.service().fetchFollowingTagHotList(lastId, pageNum, referrer);
    }
}
