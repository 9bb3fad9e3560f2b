/*
 * When an item holder's title-slide animation ends, it makes the title bar invisible and moves it
 * one bar height down. It then clears the holder's animating flag, so another slide can be
 * started.
 */
package com.talnero.listplayer.landscroll.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 滑动过程隐藏title animator listener
 */
class ItemHideAnimatorListener extends AnimatorListenerAdapter {

    final LandscapeItemViewHolder holder;

    ItemHideAnimatorListener(LandscapeItemViewHolder contentCardVHolder) {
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
