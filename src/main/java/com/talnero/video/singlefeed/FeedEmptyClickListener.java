/*
 * Click listener that does nothing; registering it makes a view clickable, so taps stop there.
 */
package com.talnero.video.singlefeed;

import android.view.View;

class FeedEmptyClickListener implements View.OnClickListener {

    final SingleVideoFeedFragment fragment;

    FeedEmptyClickListener(SingleVideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
