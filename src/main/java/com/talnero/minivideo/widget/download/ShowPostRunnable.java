package com.talnero.minivideo.widget.download;

/**
 * Starts the progress dialog's show animation once its container is laid out.
 */
final class ShowPostRunnable implements Runnable {
    final DownloadProgressDialog2 dialog;

    ShowPostRunnable(DownloadProgressDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.startShowAnim();
    }
}
