/*
 * Handles the header's back button. It reports a click under the fragment's page path with TopArea
 * and Back appended, then finishes the host only when it is a SingleVideoFeedActivity.
 */
package com.talnero.video.singlefeed;

import android.view.View;

import funu.StatsReporter;
import funu.PveStatsBuilder;

class FeedBackClickListener implements View.OnClickListener {

    final SingleVideoFeedFragment fragment;

    FeedBackClickListener(SingleVideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PveStatsBuilder builder = PveStatsBuilder.create(fragment.getPVEPage());
        builder.append("/TopArea");
        builder.append("/Back");
        StatsReporter.reportClick(builder.build());
        if (fragment.getActivity() instanceof SingleVideoFeedActivity) {
            ((SingleVideoFeedActivity) fragment.getActivity()).finishAndStartMainIfNeed();
        }
    }
}
