/*
 * Runnable that hides the PlayerLagView by calling hideView(true).
 */
package com.talnero.minivideo.widget;

final class LagHideTask implements Runnable {
    final PlayerLagView view;

    @Override
    public final void run() {
        view.hideView(true);
    }

    LagHideTask(PlayerLagView view) {
        this.view = view;
    }
}
