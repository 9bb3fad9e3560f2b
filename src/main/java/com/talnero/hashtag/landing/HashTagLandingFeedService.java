package com.talnero.hashtag.landing;

import funu.TagVideoList;

import io.reactivex.Flowable;

/**
 * Loads the pages of videos that a hashtag landing page lists.
 */
public interface HashTagLandingFeedService {
    Flowable<TagVideoList> tagVideoLists(String tagId, String pve, String pageStartcard, String start, String item,
                                         int page, boolean isRefresh, boolean isLoadMore);
}
