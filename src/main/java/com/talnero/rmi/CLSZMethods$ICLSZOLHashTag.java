package com.talnero.rmi;

import com.talnero.entity.item.Tag;
import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.FollowingTagList;
import funu.TagVideoList;

import java.util.List;

/**
 * Remote calls for hashtag video lists, followed tags and tag profiles.
 */
public interface CLSZMethods$ICLSZOLHashTag extends ICLSZMethod {
    /**
     * A tag can be identified by id or by name; both are passed through.
     */
    @RemoteMethod(method = "tags_video_list")
    TagVideoList fetchTagVideoList(String tagId, String tagName, String sortType, String lastId, String referrer, int pageNum, boolean refresh, boolean firstPage) throws MobileClientException;

    @RemoteMethod(method = "following_tag_hot_list")
    FollowingTagList fetchFollowingTagHotList(String lastId, int pageNum, String referrer) throws MobileClientException;

    @RemoteMethod(method = "following_tag_list")
    FollowingTagList fetchFollowingTagList(String lastId, int pageNum, boolean refresh, String referrer) throws MobileClientException;

    /**
     * Uses the same server method as the subscription following list but fills a list of tags, so
     * the type argument decides what is listed.
     */
    @RemoteMethod(method = "friendships_following_list")
    boolean fetchTagFollowingList(List<Tag> tags, String userId, String lastId, String type, String referrer, int pageNum) throws MobileClientException;

    @RemoteMethod(method = "tags_profile")
    Tag fetchTagProfile(String tagId, String tagName, String referrer) throws MobileClientException;
}
