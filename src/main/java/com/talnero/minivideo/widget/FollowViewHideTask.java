/*
 * Runnable that hides the LandAuthorView's follow view by calling showFollowView(false).
 */
package com.talnero.minivideo.widget;

final class FollowViewHideTask implements Runnable {
    final LandAuthorView view;

    @Override
    public final void run() {
        view.showFollowView(false);
    }

    FollowViewHideTask(LandAuthorView view) {
        this.view = view;
    }
}
