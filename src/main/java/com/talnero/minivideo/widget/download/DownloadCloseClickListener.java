package com.talnero.minivideo.widget.download;

import android.view.View;

/**
 * The progress dialog's close button: slides the dialog out; the download goes on.
 */
final class DownloadCloseClickListener implements View.OnClickListener {
    final DownloadProgressDialog2 dialog;

    DownloadCloseClickListener(DownloadProgressDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.startDismissAnim();
    }
}
