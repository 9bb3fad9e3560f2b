package com.talnero.ads.adcs.impl;

import android.content.Context;

import com.talnero.ads.adcs.entity.CommitEntity;
import com.talnero.ads.adcs.entity.EventEntity;
import com.talnero.ads.utils.CommonUtils;

import funu.EventStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collects the ad events into commits of the event store (a commit closes when a page is left or
 * it holds MAX_COMMIT_EVENTS) and uploads the stored commits when the {@link UploadPolicy} says
 * so, one pass at a time, on its own thread; a pass leaves out the commit still open.
 */
public class UploadManager {
    final Context context;
    final UploadPolicy policy = new UploadPolicy();
    volatile CommitEntity currentCommit;
    volatile boolean uploading;
    static final int MAX_COMMIT_EVENTS = 50;
    private int commitEvents;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public UploadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Stores the event, then asks for the upload that its kind calls for. */
    public void collect(EventEntity event) {
        executor.execute(new EventUploadTask(this, event));
    }

    /** Asks for an upload pass (tag: what asked, for the pass's report). */
    public void requestUpload(String tag) {
        executor.execute(new HintUploadTask(this, UploadPolicy.UploadHint.DEFAULT, tag));
    }

    synchronized void addEvent(EventEntity event) {
        if (currentCommit == null) {
            currentCommit = new CommitEntity(CommonUtils.generateId(), System.currentTimeMillis());
            EventStore.getInstance().addCommit(currentCommit);
        }
        EventStore.getInstance().addEvent(currentCommit.getCommitId(), event);
        if (++commitEvents >= MAX_COMMIT_EVENTS || event.getType() == EventEntity.Type.PageOut) {
            currentCommit = null;
            commitEvents = 0;
        }
    }

    synchronized void triggerUpload(UploadPolicy.UploadHint hint, String tag) {
        if (uploading || !policy.shouldUpload(hint)) {
            return;
        }
        uploading = true;
        new Thread(new ContinueUploadTask(this, tag), "adcs-upload").start();
    }
}
