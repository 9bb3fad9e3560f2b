/*
 * Tap handler for the share dialog's dimmed background that starts the animated hide, which
 * ignores repeat taps once hiding has begun.
 */
package com.talnero.widget.dialog.share;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ShareDialogFragment.DialogController controller;

    DismissClickListener(ShareDialogFragment.DialogController dialogController) {
        this.controller = dialogController;
    }

    @Override
    public void onClick(View v) {
        this.controller.hideWithAnimation();
    }
}
