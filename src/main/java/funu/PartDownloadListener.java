package funu;

import com.talnero.ads.net.http.HttpRequest;

/**
 * Tells a part's progress tracker how its byte range comes.
 */
class PartDownloadListener implements HttpRequest.Listener {
    final MultiPartDownloadTask owner;

    PartDownloadListener(MultiPartDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStarted(String url, long pos, long length) {
        owner.task.notifyStarted(url, pos, length);
    }

    @Override
    public void onProgress(String url, long pos, long length) {
        owner.task.onProgress(url, pos, length);
    }

    @Override
    public void onResult(String url, boolean success) {
        owner.task.onFinished(url, success);
    }
}
