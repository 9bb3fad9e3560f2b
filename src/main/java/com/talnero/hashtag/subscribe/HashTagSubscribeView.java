package com.talnero.hashtag.subscribe;

import funu.ListHost;

/**
 * The page of the hashtags the user subscribes to, as its presenter drives it.
 */
public interface HashTagSubscribeView extends ListHost {
    /** Tells the user how many subscribed hashtags got new videos since the last visit. */
    void showUpdateCountTip(int count);

    void scrollToBeginAndRefreshEx();
}
