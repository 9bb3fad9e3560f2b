/*
 * Runnable that, when run, resets the given container view's background to a fixed color resource.
 */
package com.talnero.siplayer;

import video.watchit.R;

class ClearBackgroundRunnable implements Runnable {

    final PlayerContainerView view;

    ClearBackgroundRunnable(PlayerContainerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setBackgroundResource(R.color.r2);
    }
}
