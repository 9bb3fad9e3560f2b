/*
 * Keeps the layout's static like icon and its Lottie overlay in step with the like animation. The
 * icon is hidden when the animation starts. On end or cancel the overlay is hidden, the icon is
 * shown again, the animating flag is cleared and the like button becomes clickable, so another
 * like animation can start.
 */
package com.talnero.video.feed.holder.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LikeAnimatorListener extends AnimatorListenerAdapter {
    final VideoPosterBottomLayout layout;

    LikeAnimatorListener(VideoPosterBottomLayout videoPosterBottomLayout) {
        this.layout = videoPosterBottomLayout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        if (layout.likeAnimationView != null)
            layout.likeAnimationView.setVisibility(View.INVISIBLE);
        if (layout.likeIcon.getVisibility() != View.VISIBLE) {
            layout.likeIcon.setVisibility(View.VISIBLE);
        }
        layout.animating = false;
        layout.likeView.setClickable(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (layout.likeAnimationView != null && layout.likeAnimationView.getVisibility() == View.VISIBLE) {
            // On end, the overlay's own animation is stopped before it is hidden, and only while
            // it is still visible; a null overlay is skipped.
            layout.likeAnimationView.cancelAnimation();
            layout.likeAnimationView.setVisibility(View.INVISIBLE);
        }
        if (layout.likeIcon.getVisibility() != View.VISIBLE) {
            layout.likeIcon.setVisibility(View.VISIBLE);
        }

        layout.animating = false;
        layout.likeView.setClickable(true);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        layout.likeIcon.setVisibility(View.INVISIBLE);
    }
}
