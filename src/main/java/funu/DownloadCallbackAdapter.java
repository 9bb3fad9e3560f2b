/*
 * Feeds HTTP download events into a DownloadRecord and the Downloader. Start sets position and
 * length. Progress updates and stores the record, then notifies. A successful result marks the
 * record as fully downloaded and notifies once more.
 */
package funu;

import com.talnero.ads.net.http.HttpRequest;
import com.talnero.download.task.DownloadRecord;

class DownloadCallbackAdapter implements HttpRequest.Listener {
    final DownloadRecord tracker;
    final Downloader downloader;


    DownloadCallbackAdapter(Downloader downloader, DownloadRecord record) {
        this.downloader = downloader;
        tracker = record;
    }

    @Override
    public void onProgress(String url, long pos, long length) {
        // Keeps the total size recorded at start; the length argument only reaches notifyProgress,
        // as the total.
        tracker.setProgress(pos, tracker.getTotalSize());
        tracker.update();
        downloader.notifyProgress(tracker, length, pos);
    }

    @Override
    public void onResult(String url, boolean success) {
        // A failed result leaves the record unchanged and sends no notification.
        if (!success) {
            return;
        }
        tracker.setProgress(tracker.getTotalSize(), tracker.getTotalSize());
        tracker.update();
        downloader.notifyProgress(tracker, tracker.getTotalSize(), tracker.getDownloadedSize());
    }


    @Override
    public void onStarted(String url, long pos, long length) {
        tracker.setProgress(pos, length);
    }
}
