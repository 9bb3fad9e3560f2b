/*
 * Posted from onViewCreated so the show animation starts after the dialog's views are laid out and
 * the panel height is known.
 */
package com.talnero.widget.dialog.share;

class ShowAnimationRunnable implements Runnable {
    final ShareDialogFragment.DialogController controller;

    ShowAnimationRunnable(ShareDialogFragment.DialogController dialogController) {
        this.controller = dialogController;
    }

    @Override
    public void run() {
        this.controller.showWithAnimation();
    }
}
