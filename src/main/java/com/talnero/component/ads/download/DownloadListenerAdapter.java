package com.talnero.component.ads.download;

import com.lenovo.anyshare.download.DownloadCallbacks;
import com.lenovo.anyshare.download.DownloadService;
import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

/**
 * A listener of the download center's events that hears none of them; a subclass picks those it
 * needs.
 */
public abstract class DownloadListenerAdapter implements DownloadCallbacks.Listener {
    @Override
    public void onDLServiceConnected(DownloadService service) {
    }

    @Override
    public void onDLServiceDisconnected() {
    }

    @Override
    public void onStart(DownloadRecord record) {
    }

    @Override
    public void onProgress(DownloadRecord record, long completed, long total) {
    }

    @Override
    public void onPause(DownloadRecord record) {
    }

    @Override
    public void onUpdate(DownloadRecord record) {
    }

    @Override
    public void onDownloadResult(DownloadRecord record, boolean success, TransmitException error) {
    }

    @Override
    public void onDownloadedItemDelete(DownloadRecord record) {
    }
}
