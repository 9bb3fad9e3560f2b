/*
 * Reloads the fragment's download list. execute, off the main thread, fetches all records for the
 * current content type and passes them to handleDownloadRecords. callback rebuilds mItems keyed by
 * download key, reusing existing DownloadItem objects and giving them the fresh record. It then
 * pushes the items to the adapter and updates the select-all state, the empty page and the
 * downloading banner.
 */
package com.lenovo.anyshare.download.ui;

import com.talnero.download.task.DownloadRecord;

import funu.DownloadItem;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RefreshRecordsTask extends TaskExecutor.AsyncTaskBase {
    List<DownloadRecord> records;
    final DownloadCenterFragment fragment;

    RefreshRecordsTask(DownloadCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() throws Exception {
        records = fragment.mDownloadService.listRecords(fragment.mContentType);
        fragment.handleDownloadRecords(records);
    }

    @Override
    public void callback(Exception exception) {
        // A null list, which includes execute throwing before the assignment, leaves the current
        // list untouched.
        if (records == null) {
            return;
        }
        // LinkedHashMap keeps the service's order for the adapter. If two records share a download
        // key, the later record's item takes the position of the first.
        Map<String, DownloadItem> manageItemS = new LinkedHashMap<>();
        for (DownloadRecord entity : records) {
            DownloadItem item = fragment.mItems.get(entity.getDownloadKey());
            if (item != null) {
                item.setRecord(entity);
            } else {
                item = new DownloadItem(entity);
            }
            item.setEditState(fragment.mIsEditState);
            manageItemS.put(entity.getDownloadKey(), item);
        }
        // Items whose records the service no longer returns drop out here, because mItems is
        // replaced as a whole.
        fragment.mItems.clear();
        fragment.mItems.putAll(manageItemS);
        fragment.mAdapter.setItems(new ArrayList<>(fragment.mItems.values()));
        if (fragment.mIsEditState) {
            fragment.onAllSelectedStateChanged(fragment.mAdapter.isAllSelected());
        }
        fragment.showEmptyPage(fragment.mItems.isEmpty());
        fragment.updateDownloadingUI();
    }
}
