package com.lenovo.anyshare.download.ui.holder;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import funu.DownloadItem;
import funu.TaskExecutor;

/**
 * A row of a download: a finished video's line shows its length, read from the file's content.
 */
public class DownloadedItemViewHolder extends BaseDownloadItemViewHolder {

    DownloadedItemViewHolder(View itemView, ItemStyleParams style, RequestManager requestManager) {
        super(itemView, style, requestManager);
    }

    @Override
    protected void initUI(DownloadItem item) {
        DownloadItem previous = mItem;
        super.initUI(item);
        if (item != previous) {
            updateUI(item, item.getRecord().getStatus());
        }
    }

    @Override
    protected void updateUI(DownloadItem item, DownloadRecord.Status status) {
        if (status == DownloadRecord.Status.COMPLETED && item.getRecord().getContentType() == ContentType.VIDEO) {
            TaskExecutor.execute(new SizeLoadTask(this, item, mSize));
        }
    }
}
