/*
 * Toggles a TagFlowLayout between unfolded and folded on each click, then reports the new
 * direction as a click stats event.
 */
package com.talnero.minivideo.v2.widget;

import android.view.View;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

import funu.StatsReporter;

class TagFlowExpandListener implements View.OnClickListener {

    final TagFlowLayout layout;

    TagFlowExpandListener(TagFlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        TagFlowLayout tagLayout = this.layout;
        boolean expand;
        // Only state 1 leads to expanding; any other state value leads to collapsing.
        if (tagLayout.state == 1) {
            expand = true;
        } else {
            expand = false;
        }

        tagLayout.expanded = expand;
        this.layout.updateLayout(true);
        ClickStatsBean bean = new ClickStatsBean(this.layout.getContext());
        // The stats path follows the newly set expanded flag, so it names the direction just
        // requested. tag_count is added only when an adapter is set.
        if (this.layout.expanded) {
            bean.pveCur = "/VideoImmersive/tag_area/unfold";
        } else {
            bean.pveCur = "/VideoImmersive/tag_area/fold";
        }

        if (this.layout.adapter != null) {
            bean.putExtra("tag_count", this.layout.adapter.getCount() + "");
        }

        StatsReporter.reportClick(bean);
    }
}
