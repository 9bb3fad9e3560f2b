/*
 * Shows view history content items in the horizontal inner list of a navigation group row. The
 * base class first checks showInnerHorizontal, which requires a HistoryDataSource with at least
 * one item. It then attaches the adapter from getInnerAdapter and calls updateItemsData. That
 * order matters because updateItemsData uses mAdapter without a null check.
 */
package com.renvelix.main.pc.navigation.holder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.HistoryDataSource;
import com.renvelix.main.pc.navigation.NavigationItem;
import com.renvelix.main.pc.navigation.adapter.HistoryHorizontalAdapter;
import com.renvelix.main.pc.navigation.adapter.InnerHorizontalAdapter;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.content.base.ContentItem;

import java.util.List;

public class NaviViewHistoryHolder extends NavigationGroupHolder {
    private HistoryHorizontalAdapter mAdapter;

    public NaviViewHistoryHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, requestManager);
    }

    @Override
    protected InnerHorizontalAdapter getInnerAdapter() {
        if (mAdapter == null) {
            // The adapter is created once and keeps the click listener present at that time for
            // every later bind.
            mAdapter = new HistoryHorizontalAdapter(getRequestManager());
            mAdapter.setItemClickListener(getOnHolderItemClickListener());
        }
        return mAdapter;
    }

    @Override
    public HolderItemClickListener getOnHolderItemClickListener() {
        return super.getOnHolderItemClickListener();
    }

    protected void updateHistoryItems(List<ContentItem> historyItems) {
    }

    @Override
    protected boolean showInnerHorizontal(NavigationItem data) {
        boolean showInnerRecyclerView = false;
        if (data instanceof HistoryDataSource) {
            HistoryDataSource viewHistoryDataSource = (HistoryDataSource) data;
            showInnerRecyclerView = (viewHistoryDataSource.getHistoryItems() != null
                    && !viewHistoryDataSource.getHistoryItems().isEmpty());
        }
        return showInnerRecyclerView;
    }

    @Override
    public void updateItemsData(NavigationItem data) {
        // The cast holds because updateRecyclerData calls this method only after
        // showInnerHorizontal has accepted a HistoryDataSource.
        HistoryDataSource viewHistoryDataSource = (HistoryDataSource) data;
        List<ContentItem> historyItems = viewHistoryDataSource.getHistoryItems();
        mAdapter.updateDataAndNotify(historyItems, true);

        // Unlike in the download holder, this hook runs after the adapter is updated; it does
        // nothing here.
        updateHistoryItems(historyItems);

    }

}
