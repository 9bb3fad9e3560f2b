package com.talnero.hashtag.subscribe;

import funu.FollowingTagList;

import io.reactivex.Flowable;

/**
 * Pages of the hashtag subscribe list: the hashtags the user subscribes to, then recommended ones.
 * Each call gives one page after the cursor; offset is the page's index.
 */
public interface HashTagSubscribeInteractor {
    Flowable<FollowingTagList> loadSubscribedCards(String cursor, int offset, String referrer);

    Flowable<FollowingTagList> loadRecommendCards(String cursor, int offset, String referrer);
}
