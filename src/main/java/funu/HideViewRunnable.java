/*
 * Runnable that hides an overlay view, but only if the view's autoHide flag is still set when it
 * runs.
 */
package funu;

class HideViewRunnable implements Runnable {
    final OverlayView target;

    HideViewRunnable(OverlayView target) {
        this.target = target;
    }

    @Override
    public void run() {
        if (target.autoHide) {
            target.setVisible(false);
        }
    }
}
