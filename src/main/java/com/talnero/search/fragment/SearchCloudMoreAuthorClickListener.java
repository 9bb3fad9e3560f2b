/*
 * Click handler that, when the fragment's parent is a SearchResultFragment, reports a click on the
 * PVE page path ending in /author/more and asks that parent to switch to its author tab.
 */
package com.talnero.search.fragment;

import android.view.View;

import funu.StatsReporter;
import funu.PveStatsBuilder;

class SearchCloudMoreAuthorClickListener implements View.OnClickListener {

    final SearchResultCloudFragment fragment;

    SearchCloudMoreAuthorClickListener(SearchResultCloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With any other parent, or none, the click does nothing, not even the stats report.
        if (fragment.getParentFragment() != null
                && fragment.getParentFragment() instanceof SearchResultFragment) {


            PveStatsBuilder builder = PveStatsBuilder.create(fragment.getPVEPage());
            builder.append("/author");
            builder.append("/more");
            StatsReporter.reportClick(fragment.createContentBean(builder.build()));
            ((SearchResultFragment) fragment.getParentFragment()).switchToAuthorTab();
        }
    }
}
