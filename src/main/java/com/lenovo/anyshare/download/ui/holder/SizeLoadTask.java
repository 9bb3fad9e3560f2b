/*
 * Background task that loads the record's item as VideoContent in execute. In callback it writes
 * the formatted duration, not a size, into the given TextView. If loading throws, the cast fails
 * or the result is null, info stays null and the view keeps its previous text.
 */
package com.lenovo.anyshare.download.ui.holder;

import android.widget.TextView;

import com.talnero.content.item.VideoContent;

import funu.DownloadItem;
import funu.DurationFormatter;
import funu.TaskExecutor;

class SizeLoadTask extends TaskExecutor.AsyncTaskBase {
    final DownloadedItemViewHolder holder;
    final DownloadItem item;
    final TextView sizeView;

    /**
     * Written by execute and read by callback; callback ignores its exception argument and relies
     * only on this field.
     */
    VideoContent info = null;

    SizeLoadTask(DownloadedItemViewHolder holder, DownloadItem item, TextView sizeView) {
        super();
        this.holder = holder;
        this.item = item;
        this.sizeView = sizeView;
    }

    @Override
    public void callback(Exception e) {
        if (info != null) {
            sizeView.setText(DurationFormatter.formatDuration(info.getDuration()));
        }
    }

    @Override
    public void execute() throws Exception {
        info = (VideoContent)item.getRecord().loadItem();
    }
}
