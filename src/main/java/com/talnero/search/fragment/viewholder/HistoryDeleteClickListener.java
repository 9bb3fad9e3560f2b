/*
 * Removes one search history chip when its delete icon is tapped, adds the removed item to the
 * shared SearchHistoryStore.items list and reports a delete click.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

import com.talnero.search.bean.MiddlePage;
import com.talnero.search.bean.base.IChildBean;

import funu.SearchHistoryStore;
import funu.StatsReporter;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

class HistoryDeleteClickListener implements View.OnClickListener {
    final SearchMiddleHistoryHolder holder;
    final View view;
    final IChildBean bean;

    HistoryDeleteClickListener(SearchMiddleHistoryHolder holder, View view, IChildBean bean) {
        this.holder = holder;
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        holder.historyFlowLayout.removeView(view);

        SearchHistoryStore.items.add((MiddlePage.SearchHistoryItemBean) bean);
        // Once the last chip is gone, the holder forwards event 630 with the item's child-info
        // position and leaves delete mode, showing the header delete icon again.
        if (holder.historyFlowLayout.getChildCount() == 0) {
            holder.handleItemClick(bean.getChildInfo().getPosition(), bean, 630);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.llDeleteContainer.setVisibility(View.GONE);
        }
        // This local shadows the bean field, which is not read after this point.
        ClickStatsBean bean = new ClickStatsBean(holder.getContext());
        bean.path = "search_start/history_list_delete/delete";
        StatsReporter.report(bean);
    }
}
