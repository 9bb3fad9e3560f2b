package com.talnero.upgrade.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the release note once the dialog is laid out; a note taller than its scroll area scrolls
 * back to its top.
 */
class ReleaseNoteRunnable implements Runnable {
    final NewUpgradeDialog dialog;
    final String message;
    final TextView messageView;
    final View scrollView;

    ReleaseNoteRunnable(NewUpgradeDialog dialog, String message, TextView messageView, View scrollView) {
        this.dialog = dialog;
        this.message = message;
        this.messageView = messageView;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        messageView.setText(message);
        scrollView.scrollTo(0, 0);
    }
}
