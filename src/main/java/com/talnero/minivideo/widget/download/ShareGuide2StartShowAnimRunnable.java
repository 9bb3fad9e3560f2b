/*
 * Calls startShowAnim on the ShareGuideDialog2 given at construction each time the runnable is
 * run.
 */
package com.talnero.minivideo.widget.download;

final class ShareGuide2StartShowAnimRunnable implements Runnable {
    final ShareGuideDialog2 dialog;

    ShareGuide2StartShowAnimRunnable(ShareGuideDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.startShowAnim();
    }
}
