/*
 * Animator listener that keeps a PlayerEpisodeView's visibility in step with a show or hide
 * animation. For a show, it makes the view VISIBLE as the animation starts so the animation can be
 * seen. For a hide, it sets GONE only once the animation ends.
 */
package com.talnero.siplayer.component.view;

import android.view.View;

import funu.AnimatorBase;
import funu.SimpleAnimatorListener;

class PlayerEpisodeAnimatorListener extends SimpleAnimatorListener {
    final PlayerEpisodeView episodeView;

    final boolean visible;

    PlayerEpisodeAnimatorListener(PlayerEpisodeView episodeView, boolean visible) {
        this.episodeView = episodeView;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(AnimatorBase animator) {
        super.onAnimationStart(animator);
        if (this.visible && this.episodeView.getVisibility() != View.VISIBLE) {
            this.episodeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(AnimatorBase animator) {
        super.onAnimationEnd(animator);
        if (!this.visible && this.episodeView.getVisibility() == View.VISIBLE) {
            this.episodeView.setVisibility(View.GONE);
        }
    }
}
