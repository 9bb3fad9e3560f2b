/*
 * Finishes the cover fade-out started by PlayerStateView.setCoverVisible(false): when the alpha
 * animation ends, the cover is set GONE and its alpha reset to 1 for the next show.
 */
package com.talnero.video.feed.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideCoverListener extends AnimatorListenerAdapter {
    final PlayerStateView playerView;

    HideCoverListener(PlayerStateView view) {
        playerView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        playerView.coverView.setVisibility(View.GONE);
        playerView.coverView.setAlpha(1.0f);
    }
}
