/*
 * Completes the mute icon fade-out from PlayerStateView.hideMuteIcon(true): when the animation
 * ends the icon becomes GONE and its alpha returns to 1, so a later show starts fully opaque.
 */
package com.talnero.video.feed.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideMuteIconListener extends AnimatorListenerAdapter {
    final PlayerStateView playerView;

    HideMuteIconListener(PlayerStateView view) {
        playerView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        playerView.muteIcon.setVisibility(View.GONE);
        playerView.muteIcon.setAlpha(1.0f);
    }
}
