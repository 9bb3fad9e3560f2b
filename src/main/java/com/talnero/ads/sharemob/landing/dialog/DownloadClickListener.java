/*
 * Download button handler. It stops the countdown so that it cannot also fire, then runs the
 * dialog's OK path.
 */
package com.talnero.ads.sharemob.landing.dialog;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final AutoDownLoadDialog dialog;

    DownloadClickListener(AutoDownLoadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.stopCountDown();
        dialog.onOk();
    }
}
