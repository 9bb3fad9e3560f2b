package com.talnero.hashtag.subscribe;

import com.talnero.follow.FollowManager;

/**
 * The presenter of the hashtag subscribe page: it hears when the user's follows change, to
 * refresh the page.
 */
public interface HashTagSubscribeContract extends FollowManager.FollowedCountListener {
}
