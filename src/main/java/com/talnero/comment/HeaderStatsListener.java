/*
 * Sends one show report for the layout's SZItem the first time the list header is bound.
 */
package com.talnero.comment;

import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.stats.ItemStats;

class HeaderStatsListener implements HeaderFooterRecyclerAdapter.OnBindHeaderListener {
    final CommentLayout layout;

    HeaderStatsListener(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void onBindHeader(BaseRecyclerViewHolder holder) {
        // The flag lives on the layout rather than on this listener. Header rebinds after the
        // first report are therefore skipped until the layout clears hasStatsHeader.
        if (layout.hasStatsHeader) {
            return;
        }
        ItemStats.reportShow(layout.getSZItem(), "0", System.currentTimeMillis());
        layout.hasStatsHeader = true;
    }
}
