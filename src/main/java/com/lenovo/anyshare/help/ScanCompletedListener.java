package com.lenovo.anyshare.help;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;

/**
 * Once the exported zip is scanned, hands its Uri (message 1) and then the export's dialog
 * (message 2) to the controller's handler on the main thread.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ZipScanTask task;

    ScanCompletedListener(ZipScanTask zipScanTask) {
        this.task = zipScanTask;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Handler handler = task.controller.handler;
        handler.obtainMessage(1, uri).sendToTarget();
        handler.obtainMessage(2, task.dialog).sendToTarget();
    }
}
