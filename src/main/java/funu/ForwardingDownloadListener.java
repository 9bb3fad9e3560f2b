/*
 * Relays each download step to a TrackingListener with the same arguments. onComplete becomes
 * onSuccess and onFailed becomes onFailure. Every call is skipped when the listener is null.
 */
package funu;

import com.talnero.ads.download.DownloadStepListener;

class ForwardingDownloadListener implements DownloadStepListener {
    final DownloadConfig owner;
    final TrackingListener listener;

    ForwardingDownloadListener(DownloadConfig owner, TrackingListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onStart(String url, String filePath) {
        if (listener != null) {
            listener.onStart(url, filePath);
        }
    }

    @Override
    public void onComplete(String url, String filePath) {
        if (listener != null) {
            listener.onSuccess(url, filePath);
        }
    }

    @Override
    public void onFailed(String url, String filePath) {
        if (listener != null) {
            listener.onFailure(url, filePath);
        }
    }

    @Override
    public void onProgress(String url, String filePath, long total, long sofar) {
        if (listener != null) {
            // total and sofar are passed on in the order the engine gave them.
            listener.onProgress(url, filePath, total, sofar);
        }
    }
}
