/*
 * Runnable that, for its FollowIconHelper and view, refreshes the follow icon, then handles the
 * like click, then runs the long-press follow step only while the helper reports isAnimating.
 */
package com.talnero.minivideo.helper;

import android.view.View;

final class LikeRunnable implements Runnable {
    final FollowIconHelper owner;
    final View view;

    @Override
    public final void run() {
        FollowIconHelper.refreshFollowIconOf(owner);
        FollowIconHelper.handleLikeClickOf(owner, view);
        if (owner.isAnimating()) {
            FollowIconHelper.longPressFollowOf(owner);
        }
    }

    LikeRunnable(FollowIconHelper helper, View view) {
        this.owner = helper;
        this.view = view;
    }
}
