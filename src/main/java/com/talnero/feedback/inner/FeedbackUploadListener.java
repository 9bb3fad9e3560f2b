/*
 * Receives upload callbacks for a batch of feedback attachments and records each file's progress
 * in state shared with the owning FbInnerSubmitFragment. mCompleteSizeMap maps each file path to
 * the bytes sent so far, and mFinishedSet holds the paths that have completed. Batch start sets
 * every path to zero, so the map's size equals the batch size. Progress and finish callbacks then
 * overwrite those entries and call updateProgress on the fragment. The first finish that brings
 * mUploadProgress to 100 sets mUploadSuccess and asks the fragment to check the upload status;
 * errors trigger the same check.
 */
package com.talnero.feedback.inner;

import com.talnero.core.Logger;
import com.talnero.upload.model.UploadEntity;

import funu.UploadListener;

import java.util.List;

class FeedbackUploadListener implements UploadListener {

    final FbInnerSubmitFragment fragment;

    FeedbackUploadListener(FbInnerSubmitFragment fragm) {
        fragment = fragm;
    }

    @Override
    public String getTag() {
        return "feedback";
    }

    @Override
    public void onUploadBatchStart(List<UploadEntity> list) {
        // list.get(0) assumes the batch is not empty; an empty list throws here before any path is
        // set.
        Logger.log("FbInnerSubmitFragment", "onPrepare:" + list.get(0).getRequest().getFileName() + "  " + list.get(0).getPath());
        for (UploadEntity uploadEntity : list) {
            fragment.mCompleteSizeMap.put(uploadEntity.getPath(), 0L);
        }
    }

    @Override
    public void onUploadStart(UploadEntity uploadEntity) {
        Logger.log("FbInnerSubmitFragment", "onStart:" + uploadEntity.getRequest().getFileName());
        // Start records no size and refreshes only when at least 50 ms have passed since the last
        // progress update.
        if (System.currentTimeMillis() - fragment.mLastProgressUpdateTime >= 50) {
            fragment.updateProgress();
        }
    }

    @Override
    public void onUploadProgress(UploadEntity uploadEntity, long uploadedSize, long totalSize) {
        // The size is stored before the throttle check, so a skipped refresh still leaves the
        // latest byte count for the next refresh to sum.
        fragment.mCompleteSizeMap.put(uploadEntity.getPath(), uploadedSize);
        // Progress refreshes are throttled to at most one per 50 ms.
        if (System.currentTimeMillis() - fragment.mLastProgressUpdateTime < 50) {
            return;
        }
        fragment.updateProgress();
    }

    @Override
    public void onUploadError(UploadEntity uploadEntity, Exception exc) {
        Logger.log("FbInnerSubmitFragment", "onError:" + uploadEntity.getRequest().getFileName(), exc);
        fragment.notifyCheckUploadStatus();
    }

    @Override
    public void onUploadFinished(UploadEntity uploadEntity) {
        fragment.mFinishedSet.add(uploadEntity.getPath());
        // Writing the full file size makes a finished entry count completely even if the last
        // progress callback reported less.
        fragment.mCompleteSizeMap.put(uploadEntity.getPath(), uploadEntity.getFileSize());
        fragment.updateProgress();
        // The mUploadSuccess guard makes the status check fire once, even when later finishes keep
        // progress at 100.
        if (fragment.mUploadProgress >= 100 && !fragment.mUploadSuccess) {
            fragment.mUploadSuccess = true;
            fragment.notifyCheckUploadStatus();
        }
        Logger.log("FbInnerSubmitFragment", "onCompleted:" + uploadEntity.getRequest().getFileName() + "   " + fragment.mFinishedSet.size() + "/" + fragment.mCompleteSizeMap.size());
    }

    /**
     * Not an override; it repeats the finish handling, updating the map before the set.
     */
    public void onUploaded(UploadEntity uploadEntity) {
        Logger.log("FbInnerSubmitFragment", "onUploaded:" + uploadEntity.getRequest().getFileName());
        fragment.mCompleteSizeMap.put(uploadEntity.getPath(), uploadEntity.getFileSize());
        fragment.mFinishedSet.add(uploadEntity.getPath());
        fragment.updateProgress();
        if (fragment.mUploadProgress >= 100 && !fragment.mUploadSuccess) {
            fragment.mUploadSuccess = true;
            fragment.notifyCheckUploadStatus();
        }
    }

    @Override
    public void onUploadSpeedChanged(UploadEntity uploadEntity, long speed, long progress) {
    }
}
