/*
 * When the like animation ends, hides the animated like view and shows the static like icon on the
 * owning VideoCommentView.
 */
package com.talnero.minivideo.v2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VideoCommentAnimatorListener extends AnimatorListenerAdapter {

    final VideoCommentView commentView;

    VideoCommentAnimatorListener(VideoCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A cancelled animator also calls onAnimationEnd, so the static icon is restored either
        // way.
        this.commentView.mLikeAnimView.setVisibility(View.GONE);
        this.commentView.mLikeIcon.setVisibility(View.VISIBLE);
    }
}
