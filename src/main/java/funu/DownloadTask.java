/*
 * Holds one download's byte range, listener, id and etag, and passes start, progress and finish
 * events on to the listener, waking threads waiting on this object's monitor at start and at
 * finish.
 */
package funu;

import android.text.TextUtils;

import com.talnero.core.Assert;
import com.talnero.net.http.download.DownloadListener;

public class DownloadTask {

    public TimeRange range;

    public DownloadListener listener;

    public String id;

    public String etag;

    public DownloadTask(TimeRange range) {
        this.range = range;
    }

    /**
     * The range is inclusive, so start 0 and end 99 count as complete only when complete equals
     * 100.
     */
    public boolean isComplete() {
        return range.getEnd() - range.getStart() + 1 == range.getComplete();
    }

    public void notifyStarted(String id, long start, long len) {
        wakeWaiters();
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        DownloadListener current = listener;
        if (current != null) {
            current.onStarted(id, start, len);
        }
    }

    public void reportProgress(String id, long complete, long range) {
        // Progress and finish calls must carry the id this task was given.
        Assert.isTrue(TextUtils.equals(this.id, id));
        this.range.setComplete(complete);
        DownloadListener current = listener;
        if (current != null) {
            current.onProgress(id, complete, range);
        }
    }

    private synchronized void wakeWaiters() {
        try {
            notifyAll();
        } catch (Exception e) {
        }
    }

    public void onFinished(String id, boolean succ) {
        Assert.isTrue(TextUtils.equals(this.id, id));
        wakeWaiters();
        DownloadListener current = listener;
        if (current != null) {
            current.onResult(id, succ);
        }
    }
}
