/*
 * Resets the comment row's background to one fixed drawable when an animation on it ends or is
 * cancelled, so the row is left with the same background either way.
 */
package com.talnero.comment.viewholder;

import android.animation.Animator;

import video.watchit.R;

class CommentAnimationListener implements android.animation.Animator.AnimatorListener {
    final CommentViewHolder holder;

    CommentAnimationListener(CommentViewHolder commentViewHolder) {
        this.holder = commentViewHolder;
    }

    public void onAnimationCancel(Animator animator) {
        // A cancel applies the same reset as a normal end.
        this.holder.itemView.setBackgroundResource(R.drawable.lm);
    }

    public void onAnimationEnd(Animator animator) {
        this.holder.itemView.setBackgroundResource(R.drawable.lm);
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
