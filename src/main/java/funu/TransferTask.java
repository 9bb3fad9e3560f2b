/*
 * Wraps one DownloadRange and forwards downloader events to an optional listener, updating the
 * range's completed count as events arrive. Sizes reported to the listener are offset by the
 * range's start.
 */
package funu;

public class TransferTask {
    private DownloadRange progress;
    private String name;
    private com.talnero.net.http.downloader.DownloadListener listener;
    /**
     * The child range is null until setChild is called; this class only stores it and returns it.
     */
    private DownloadRange child;

    TransferTask(DownloadRange downloadRange, String name, com.talnero.net.http.downloader.DownloadListener downloaderListener) {
        this.progress = downloadRange;
        this.name = name;
        this.listener = downloaderListener;
        this.child = null;
    }

    public void onProgress(String url, long amount, long total) {
        this.progress.setCompleted(amount);
        if (this.listener != null) {
            // Only total is shifted by the range start: with start 1000 and total 500 the listener
            // sees 1500, while amount is passed through unshifted.
            this.listener.onProgress(url, amount, this.progress.getStart() + total);
        }
    }

    public void notifyStarted(String url, long size, long progress) {
        if (this.listener != null) {
            this.listener.onStarted(url, this.progress.getStart() + size, progress);
        }
    }

    public DownloadRange getProgress() {
        return this.progress;
    }

    public String getLocation() {
        return this.progress.getUrl();
    }

    public DownloadRange getChild() {
        return this.child;
    }

    public void notifyResult(String url, boolean successful) {
        if (successful) {
            // On success the range is marked fully done by setting completed to its length,
            // replacing the last progress amount.
            this.progress.setCompleted(this.progress.getLength());
        }
        if (this.listener != null) {
            this.listener.onResult(url, successful);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setChild(DownloadRange downloadRange) {
        this.child = downloadRange;
    }
}
