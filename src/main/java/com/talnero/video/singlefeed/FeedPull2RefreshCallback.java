/*
 * Lets pull-to-refresh start only while the feed fragment's app bar exists and is fully expanded,
 * with offset 0 as recorded by FeedAppBarOffsetListener; extra actions are always refused.
 */
package com.talnero.video.singlefeed;

import com.talnero.common.widget.NestScrollFixPull2Refresh;

class FeedPull2RefreshCallback implements NestScrollFixPull2Refresh.Pull2RefreshAcceptable {

    final SingleVideoFeedFragment fragment;

    FeedPull2RefreshCallback(SingleVideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean pull2RefreshAcceptable() {
        return fragment.mAppBarLayout != null && fragment.mCurrentAppBarVerticalOffset == 0;
    }

    @Override
    public void doExtraAction(Runnable action) {

    }

    @Override
    public boolean extraActionAcceptable() {
        return false;
    }
}
