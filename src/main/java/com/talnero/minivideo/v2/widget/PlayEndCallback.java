package com.talnero.minivideo.v2.widget;

import com.talnero.entity.item.info.SZSubscriptionAccount;

import funu.PveStatsBuilder;

/**
 * What the end view of a played video hands to its host: the user's choices on it (the author,
 * a follow, the next video, a replay, a share) and the stats path its reports build on.
 */
public interface PlayEndCallback {
    /** The stats path of the page that shows the end view, or null when it reports nothing. */
    PveStatsBuilder getStatsBuilder();

    /** Whether the next video plays by itself once the countdown ends. */
    default boolean shouldCountdown() {
        return true;
    }

    void onEndViewAuthorClick();

    void onAuthorFollowed(SZSubscriptionAccount account);

    /** The next video is to play: the user chose it, or the countdown ended. */
    void onEndViewPlayNextClick(boolean isClick);

    void onEndViewReplayClick();

    void onEndViewShareClick(ShareType type);
}
