/*
 * Back button handler for the stagger collection page. It reports a click built from
 * /CollectionPage with TopArea and Back appended, then finishes the host only when it is a
 * SingleVideoFeedActivity.
 */
package com.talnero.video.singlefeed;

import android.view.View;

import funu.StatsReporter;
import funu.PveStatsBuilder;

class StaggerBackClickListener implements View.OnClickListener {

    final SingleVideoStaggerFragment fragment;

    StaggerBackClickListener(SingleVideoStaggerFragment fragment) {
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
