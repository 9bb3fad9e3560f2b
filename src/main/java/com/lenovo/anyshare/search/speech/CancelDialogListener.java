/*
 * Handles cancel on the speech dialog for a SpeechIconView by stopping listening and reporting a
 * "/cancel" click, unless the view's skipCancel flag is set.
 */
package com.lenovo.anyshare.search.speech;

import com.talnero.widget.dialog.base.DialogCancelListener;

import funu.StatsReporter;

class CancelDialogListener implements DialogCancelListener {

    final SpeechIconView view;

    CancelDialogListener(SpeechIconView view) {
        this.view = view;
    }

    @Override
    public void onCancel() {
        if (!view.skipCancel) {
            view.speechManager.stopListening();

            StatsReporter.reportClick(view.portal, "/cancel");
        } else {
            // Clearing the flag here makes it skip exactly one cancel; the next cancel stops
            // listening as usual.
            view.skipCancel = false;
        }
    }
}
