/*
 * Runs one background upload pass and then schedules the next one. It first waits for the policy's
 * upload delay, if any, and then sends stored commits, skipping the commit the manager is still
 * building. It then reports the outcome to the policy, clears the manager's uploading flag and
 * asks the manager for a continue upload. It also records upload stats.
 */
package com.talnero.ads.adcs.impl;

import android.text.TextUtils;

import com.talnero.ads.adcs.entity.EventStoreHelper;

import funu.EventStore;
import funu.UploadStats;

class ContinueUploadTask implements Runnable {

    final UploadManager manager;
    final String continueTag;

    ContinueUploadTask(UploadManager manager, String continueTag) {
        this.manager = manager;
        this.continueTag = continueTag;
    }

    @Override
    public void run() {

        Exception exception = null;
        long duration = -1L;

        boolean success = false;
        boolean limitReached = false;

        try {

            EventStoreHelper.prepare(EventStore.getInstance());

            if (manager.policy.getUploadDelay() > 0) {
                Thread.sleep(manager.policy.getUploadDelay());
            }

            // The id of the commit still in progress goes to dispatch so that commit is neither
            // sent nor removed while it can still grow.
            String extra = manager.currentCommit == null ? null : manager.currentCommit.getCommitId();

            UploadTask2 uploadTask = new UploadTask2(EventStore.getInstance());

            success = uploadTask.dispatch(manager.context, manager.policy.getMaxCount(), extra);

            limitReached = uploadTask.isLimitReached();
            exception = uploadTask.getLastException();
            duration = uploadTask.getLastDuration();

        } catch (InterruptedException e) {
            // interrupted while waiting or uploading; the attempt is still reported below
        } finally {

            // These steps are in finally, so an interrupted sleep still reports a failed attempt
            // and still clears the uploading flag.
            manager.policy.onUploadResult(success, limitReached, exception);
            manager.uploading = false;

            // A tag that already contains "continue" is reused as is, so the tag does not grow on
            // each chained pass. Otherwise the outcome is appended: tag "net" after a success
            // becomes "net_succeed_continue", and a null tag after a failure becomes
            // "failed_continue".
            String uploadTag = (continueTag != null && continueTag.contains("continue")) ? continueTag :
                    ((TextUtils.isEmpty(continueTag) ? "" : continueTag + "_")
                            + (success ? "succeed_continue" : "failed_continue"));

            manager.triggerUpload(UploadPolicy.UploadHint.CONTINUE_UPLOAD, uploadTag);

            UploadStats.collectUploadResult(manager.context, success, exception, continueTag, duration);
        }

    }
}
