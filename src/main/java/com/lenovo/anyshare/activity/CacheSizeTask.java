/*
 * Works out the app's total cache size and shows it on StorageManageActivity's clear-cache item.
 * execute adds the lengths of the files CacheFileManager lists to the sizes reported by
 * FileStoreManager, the Glide image cache and the two video caches. It accumulates directly into
 * the activity's shared mCacheLength field, which CleanCacheConfirmListener later reads. callback
 * refreshes the adapter so the new summary appears.
 */
package com.lenovo.anyshare.activity;

import com.lenovo.anyshare.imageloader.GlideContext;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;
import com.talnero.siplayer.utils.VideoCacheHelper;

import funu.CacheFileManager;
import funu.DurationFormatter;
import funu.FileStoreManager;
import funu.TaskExecutor;

import video.watchit.R;

class CacheSizeTask extends TaskExecutor.Task {
    final StorageManageActivity activity;

    CacheSizeTask(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        SFile[] sp = CacheFileManager.getInstance().getCacheFiles();
        StorageManageActivity storageManageActivity = this.activity;
        // Reset first so a repeated run starts from zero instead of adding to the previous total.
        storageManageActivity.mCacheLength = 0;
        if (sp != null) {
            for (SFile file : sp) {
                // Only loose files, as ClearCacheTask deletes them: a folder's length is not what
                // it holds.
                if (file.isDirectory()) {
                    continue;
                }
                StorageManageActivity storageManageActivity2 = this.activity;
                storageManageActivity2.mCacheLength = file.length() + storageManageActivity2.mCacheLength;
            }
        }
        StorageManageActivity storageManageActivity3 = this.activity;
        storageManageActivity3.mCacheLength = FileStoreManager.getSize() + storageManageActivity3.mCacheLength;
        StorageManageActivity storageManageActivity4 = this.activity;
        storageManageActivity4.mCacheLength = GlideContext.getCacheSize(AppContext.getContext()) + storageManageActivity4.mCacheLength;
        StorageManageActivity storageManageActivity5 = this.activity;
        storageManageActivity5.mCacheLength = VideoCacheHelper.getCacheSize(AppContext.getContext()) + storageManageActivity5.mCacheLength;
        StorageManageActivity storageManageActivity6 = this.activity;
        storageManageActivity6.mCacheLength = VideoCacheHelper.getExtraCacheSize(AppContext.getContext()) + storageManageActivity6.mCacheLength;
        // Clamp so a negative sum is never formatted; for example, a total of -5 is shown as 0.
        if (this.activity.mCacheLength < 0) {
            this.activity.mCacheLength = 0;
        }
        String str = DurationFormatter.formatSize(this.activity.mCacheLength);
        // The total stays in mCacheLength even when the item list or the clear-cache item doesn't
        // exist yet; only the on-screen summary is skipped.
        if (this.activity.mItems != null && this.activity.mClearCacheItem != null) {
            this.activity.mClearCacheItem.setSummary(this.activity.getResources().getString(R.string.abt, str));
        }
    }

    @Override
    public void callback(Exception e) {
        // Redraws the list so the summary set in execute shows; the exception argument is ignored.
        this.activity.mAdapter.notifyDataSetChanged();
    }
}
