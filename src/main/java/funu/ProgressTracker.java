/*
 * Tracks one download range and forwards start, progress and finish events to an optional HTTP
 * listener. Threads that wait on this object are woken when the download starts or finishes.
 */
package funu;

import android.text.TextUtils;

public class ProgressTracker {
    public com.talnero.ads.net.http.HttpRequest.Listener listener;
    public DownloadProgress range;
    public String url;
    public String fileName;

    public ProgressTracker(DownloadProgress range) {
        this.range = range;
    }

    public boolean isComplete() {
        // The range bounds are inclusive: start 0 and end 99 cover 100 bytes, so the range is
        // complete only when exactly 100 have been recorded.
        return this.range.getEnd() - this.range.getStart() + 1L == this.range.getComplete();
    }

    public void notifyStarted(String url, long completed, long total) {
        this.wakeWaiters();
        // Reading the field once into a local keeps the null check and the call on the same
        // listener.
        com.talnero.ads.net.http.HttpRequest.Listener listener = this.listener;
        if (listener != null) {
            listener.onStarted(url, completed, total);
        }

    }

    public void onProgress(String url, long completed, long total) {
        // Events are expected only for this tracker's own url; TextUtils.equals counts two nulls
        // as equal.
        Assertions.assertTrue(TextUtils.equals(this.url, url));
        this.range.setComplete(completed);
        com.talnero.ads.net.http.HttpRequest.Listener listener = this.listener;
        if (listener != null) {
            listener.onProgress(url, completed, total);
        }

    }

    // Wakes up threads waiting on this tracker.
    private synchronized void wakeWaiters() {
        try {
            this.notifyAll();
        } catch (Exception exception) {
            ;
        }
    }

    public void onFinished(String url, boolean success) {
        Assertions.assertTrue(TextUtils.equals(this.url, url));
        this.wakeWaiters();
        com.talnero.ads.net.http.HttpRequest.Listener listener = this.listener;
        if (listener != null) {
            listener.onResult(url, success);
        }

    }
}
