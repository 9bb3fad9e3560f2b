/*
 * Fills the "currently downloading" banner of DownloadCenterFragment in two steps. execute, off
 * the main thread, collects downloading records from the download service for one content type or
 * for all four. callback then writes the count and the first record's title, thumbnail, progress,
 * status and sizes into the fragment's views. The records field carries the result from execute to
 * callback. When nothing is downloading, the banner is hidden.
 */
package com.lenovo.anyshare.download.ui;

import android.text.TextUtils;
import android.view.View;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import funu.FormatUtils;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

class DownloadingUiRefreshTask extends TaskExecutor.AsyncTaskBase {
    final DownloadCenterFragment fragment;
    /**
     * Filled in the order the types are queried, so with all types the VIDEO records come first,
     * then MUSIC, PHOTO and APP, and get(0) belongs to the earliest type that has any.
     */
    List<DownloadRecord> records = new ArrayList<>();

    DownloadingUiRefreshTask(DownloadCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() throws Exception {
        List<ContentType> types = new ArrayList<>();
        // A null mContentType means all types, so the four types are queried one at a time.
        if (fragment.mContentType == null) {
            types.add(ContentType.VIDEO);
            types.add(ContentType.MUSIC);
            types.add(ContentType.PHOTO);
            types.add(ContentType.APP);
        } else {
            types.add(fragment.mContentType);
        }
        for (ContentType type : types) {
            records.addAll(fragment.mDownloadService.listDownloadingRecords(type));
        }
    }

    @Override
    public void callback(Exception exception) {
        // callback ignores the exception, so if execute failed before adding anything, the banner
        // is hidden just as when there are no downloads.
        if (records.isEmpty()) {
            fragment.mDownloadingCountTip.setText("0");
            fragment.mDownloadingLayout.setVisibility(View.GONE);
            return;
        }
        fragment.mDownloadingCountTip.setText(String.valueOf(records.size()));
        fragment.mDownloadingLayout.setVisibility(View.VISIBLE);
        // The empty-page layout is hidden whenever at least one record is downloading.
        fragment.mEmptyLayout.setVisibility(View.GONE);
        // Only the first record is shown in detail; the others count only toward the number in the
        // tip.
        DownloadRecord record = records.get(0);
        fragment.mTitle.setText(fragment.getTitleText(record));
        ImageLoadHelper.loadThumbnail(fragment.getRequestManager(), record.getItem().getThumbnailPath(), fragment.mThumbnail, DownloadIcons.getIconResId(record.getContentType()));
        int progress;
        // A zero total gives 0 instead of dividing by zero. Otherwise the percentage is truncated:
        // 512 of 2048 bytes gives 512*100/2048 = 25, and 2047 of 2048 gives 99. The 100L keeps the
        // multiplication in long, so large sizes do not overflow.
        if (record.getTotalSize() == 0L) {
            progress = 0;
        } else {
            progress = (int) (record.getDownloadedSize() * 100L / record.getTotalSize());
        }
        // The secondary progress always shows the real percentage. The primary progress is set to
        // it only for PROCESSING, the paused, waiting and error branches reset it to 0, and
        // COMPLETED leaves it unchanged.
        fragment.mProgressBar.setSecondaryProgress(progress);
        switch (record.getStatus()) {
            case COMPLETED:
                // For a completed record only the total size is written, and the status text keeps
                // its previous value.
                fragment.mSize.setText(FormatUtils.formatSize(record.getTotalSize()));
                if (records.size() == 1 && TextUtils.equals(records.get(0).getItem().getId(), record.getItem().getId())) {
                    fragment.mDownloadingCountTip.setText("0");
                    fragment.mDownloadingLayout.setVisibility(View.GONE);
                }
                break;
            // Both statuses share one text, color and reset progress.
            case WAITING:
            case AUTO_PAUSE:
                fragment.mStatus.setText(R.string.ln);
                fragment.mProgressBar.setProgress(0);
                fragment.mStatus.setTextColor(fragment.mContext.getResources().getColor(R.color.m2));
                fragment.mSize.setText(FormatUtils.format("%s/%s", FormatUtils.formatSize(record.getDownloadedSize()), FormatUtils.formatSize(record.getTotalSize())));
                break;
            case PROCESSING: {
                fragment.mProgressBar.setProgress(progress);
                fragment.mStatus.setTextColor(fragment.mContext.getResources().getColor(fragment.mStyleParams.processingColorRes));
                // The speed is formatted with formatSize and then "/s" is added, so the status
                // line reads as bytes per second.
                String statusTip = FormatUtils.format("%s/s", FormatUtils.formatSize(record.getSpeed()));
                fragment.mStatus.setText(statusTip);
                String sizeTip = FormatUtils.format("%s/%s", FormatUtils.formatSize(record.getDownloadedSize()), FormatUtils.formatSize(record.getTotalSize()));
                fragment.mSize.setText(sizeTip);
                Logger.debug("UI.Download.CF", "on progress: " + statusTip + ", " + sizeTip);
                break;
            }
            case ERROR:
                // The error text comes from the fragment's style params, not a string resource, so
                // it follows the configured style.
                fragment.mStatus.setText(fragment.mStyleParams.errorTip);
                fragment.mProgressBar.setProgress(0);
                fragment.mStatus.setTextColor(fragment.mContext.getResources().getColor(R.color.lz));
                fragment.mSize.setText(FormatUtils.format("%s/%s", FormatUtils.formatSize(record.getDownloadedSize()), FormatUtils.formatSize(record.getTotalSize())));
                break;
            case USER_PAUSE:
                fragment.mStatus.setText(R.string.ol);
                fragment.mProgressBar.setProgress(0);
                fragment.mStatus.setTextColor(fragment.mContext.getResources().getColor(R.color.lz));
                fragment.mSize.setText(FormatUtils.format("%s/%s", FormatUtils.formatSize(record.getDownloadedSize()), FormatUtils.formatSize(record.getTotalSize())));
                break;
            case MOBILE_PAUSE:
                fragment.mProgressBar.setProgress(0);
                fragment.mStatus.setText(R.string.oi);
                fragment.mStatus.setTextColor(fragment.mContext.getResources().getColor(R.color.lz));
                fragment.mSize.setText(FormatUtils.format("%s/%s", FormatUtils.formatSize(record.getDownloadedSize()), FormatUtils.formatSize(record.getTotalSize())));
                break;
            case NO_ENOUGH_STORAGE:
                fragment.mProgressBar.setProgress(0);
                fragment.mStatus.setText(R.string.oj);
                fragment.mStatus.setTextColor(fragment.mContext.getResources().getColor(R.color.lz));
                fragment.mSize.setText(FormatUtils.format("%s/%s", FormatUtils.formatSize(record.getDownloadedSize()), FormatUtils.formatSize(record.getTotalSize())));
                break;
            // Any other status leaves the status, size and primary progress as the last refresh
            // set them.
            default:
                break;
        }
    }
}
