/*
 * When a content card holder's title-slide animation ends, it makes the title bar invisible and
 * places it one bar height below its resting spot. It then clears the holder's animating flag, so
 * a later hide can start a new slide.
 */
package com.talnero.listplayer.landscroll.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 滑动过程隐藏title animator listener
 */
class ContentCardHideAnimatorListener extends AnimatorListenerAdapter {

    final LandscapeItemContentCardViewHolder holder;

    ContentCardHideAnimatorListener(LandscapeItemContentCardViewHolder contentCardVHolder) {
        this.holder = contentCardVHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.holder.mTitleBar.setVisibility(View.INVISIBLE);
        this.holder.mTitleBar.setTranslationY((float) this.holder.mTitleBar.getHeight());
        this.holder.mIsAniming = false;
    }
}
