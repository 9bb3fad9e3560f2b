/*
 * When the animation ends, makes the owner's mute icon visible and fully opaque. This leaves the
 * icon shown even if the animation ended partway through.
 */
package com.talnero.video.feed.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowOnEndListener extends AnimatorListenerAdapter {

    final PlayerStateView owner;
    ShowOnEndListener(PlayerStateView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.owner.muteIcon.setVisibility(View.VISIBLE);
        this.owner.muteIcon.setAlpha(1.0F);
    }
}
