/*
 * Runs when a background step finishes. It always refreshes the fragment's downloading summary
 * first. Only when scrollToTop is set does it hide the empty page and append an item built from
 * the stored record.
 */
package com.lenovo.anyshare.download.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnero.download.task.DownloadRecord;

import funu.DownloadItem;
import funu.TaskExecutor;

class AddDownloadItemTask extends TaskExecutor.TaskCallback {
    final DownloadCenterFragment fragment;
    final boolean scrollToTop;
    final DownloadRecord record;
    AddDownloadItemTask(DownloadCenterFragment fragment, boolean scrollToTop, DownloadRecord record) {
        this.fragment = fragment;
        this.scrollToTop = scrollToTop;
        this.record = record;
    }

    @Override
    public void callback(Exception exception) {
        fragment.updateDownloadingUI();
        if (scrollToTop) {
            fragment.showEmptyPage(false);
            fragment.addToAdapterData(new DownloadItem(record));
            // The list is scrolled to row 0 only when row 0 is already the first visible one, so a
            // user who has scrolled down stays in place. The cast requires the RecyclerView to use
            // a LinearLayoutManager.
            if (((LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                fragment.mRecyclerView.scrollToPosition(0);
            }
        }
    }
}
