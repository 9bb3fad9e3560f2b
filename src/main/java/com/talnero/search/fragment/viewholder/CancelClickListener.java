/*
 * Handles the cancel tap in the search history delete mode, restoring the holder's normal header
 * and chips, then reporting a click under the cancel path.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

import funu.StatsReporter;

import video.watchit.R;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

class CancelClickListener implements View.OnClickListener {
    final SearchMiddleHistoryHolder holder;

    CancelClickListener(SearchMiddleHistoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.ivDelete.setVisibility(View.VISIBLE);
        holder.llDeleteContainer.setVisibility(View.GONE);
        // Hides every chip's delete icon and gives each chip the same R.dimen.hv padding on both
        // sides.
        holder.setDeleteItemVisible(View.GONE, holder.getContext().getResources().getDimensionPixelSize(R.dimen.hv), holder.getContext().getResources().getDimensionPixelSize(R.dimen.hv));
        ClickStatsBean bean = new ClickStatsBean(holder.getContext());
        bean.path = "/search_start/history_list_delete/cancel";
        StatsReporter.report(bean);
    }
}
