/*
 * Fills the horizontal inner list of a navigation group row with download records, plus header
 * items when there are any. The base class first asks showInnerHorizontal whether there is
 * anything to show, then attaches the adapter from getInnerAdapter and calls updateItemsData. That
 * order matters because updateItemsData uses mAdapter directly, without a null check.
 */
package com.renvelix.main.pc.navigation.holder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.DownloadDataSource;
import com.renvelix.main.pc.navigation.NavigationItem;
import com.renvelix.main.pc.navigation.adapter.DownloadHorizontalAdapter;
import com.renvelix.main.pc.navigation.adapter.InnerHorizontalAdapter;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.download.task.DownloadRecord;

import java.util.List;

public class NaviDownloadHolder extends NavigationGroupHolder {
    private DownloadHorizontalAdapter mAdapter;

    public NaviDownloadHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, requestManager);
    }

    @Override
    protected InnerHorizontalAdapter getInnerAdapter() {
        // The adapter is built once and keeps the listener present at that moment; the same
        // listener receives both item and header clicks.
        if (mAdapter == null) {
            mAdapter = new DownloadHorizontalAdapter(getRequestManager());
            mAdapter.setItemClickListener(getOnHolderItemClickListener());
            mAdapter.setHeaderClickListener(getOnHolderItemClickListener());
        }
        return mAdapter;
    }

    @Override
    public HolderItemClickListener getOnHolderItemClickListener() {
        return super.getOnHolderItemClickListener();
    }

    protected void updateDownloadRecords(List<DownloadRecord> downloadRecords) {
    }

    @Override
    protected boolean showInnerHorizontal(NavigationItem data) {
        boolean showInnerRecyclerView = false;
        if (data instanceof DownloadDataSource) {
            DownloadDataSource downloadSource = (DownloadDataSource) data;
            // The list is shown when either list is non-null and non-empty. Any other
            // NavigationItem type hides the inner list.
            boolean hasItems = downloadSource.getDownloadRecords() != null && !downloadSource.getDownloadRecords().isEmpty();
            boolean hasHeader = downloadSource.getHeaderItems() != null && !downloadSource.getHeaderItems().isEmpty();
            showInnerRecyclerView = hasItems || hasHeader;
        }
        return showInnerRecyclerView;
    }

    @Override
    public void updateItemsData(NavigationItem data) {
        // The cast holds because the base class calls this method only after showInnerHorizontal
        // has accepted data as a DownloadDataSource.
        DownloadDataSource downloadSource = (DownloadDataSource) data;
        boolean hasHeader = (downloadSource.getHeaderItems() != null && !downloadSource.getHeaderItems().isEmpty());
        if (hasHeader) {
            mAdapter.setHeaderData(downloadSource.getHeaderItems());
        } else if (mAdapter.getHeaderData() != null) {
            mAdapter.removeHeaderData();
            mAdapter.notifyItemRemoved(0);
        }
        List<DownloadRecord> historyItems = downloadSource.getDownloadRecords();
        // This hook does nothing here; subclasses can override it to see the records before the
        // adapter receives them.
        updateDownloadRecords(historyItems);
        mAdapter.updateDataAndNotify(historyItems, true);
    }
}
