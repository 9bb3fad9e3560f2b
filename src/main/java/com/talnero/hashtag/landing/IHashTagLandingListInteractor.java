package com.talnero.hashtag.landing;

import funu.TagVideoList;

import io.reactivex.Flowable;

/**
 * Loads the pages of a hashtag's videos for a landing page tab.
 */
public interface IHashTagLandingListInteractor {
    /** One page of the tag's videos after the card with the cursor; offset counts the pages loaded. */
    Flowable<TagVideoList> loadTagVideos(String tagId, String tagType, String referrer, String langs, String cursor,
                                         int offset, boolean superTag, boolean featured);
}
