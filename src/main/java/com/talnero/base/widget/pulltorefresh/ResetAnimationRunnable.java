/*
 * Restores the content view's alpha, plays a scaleX animation from 0.3 to 1 over 200 ms, then
 * smooth-scrolls the base to minus the content height. That scroll starts a chain:
 * ScrollBackListener scrolls back to 0, and TriggerRefreshListener then calls refresh.
 */
package com.talnero.base.widget.pulltorefresh;

import com.nineoldandroids.animation.ObjectAnimator;

class ResetAnimationRunnable implements Runnable {
    final PullToRefreshBase target;

    ResetAnimationRunnable(PullToRefreshBase base) {
        target = base;
    }

    @Override
    public void run() {
        int height = target.contentView.getHeight();
        target.contentView.setAlpha(1.0F);
        // The animator is built once and stored on the target, so later runs reuse it, and it is
        // not restarted while it is still running.
        if (target.scrollBackAnimator == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target.contentView, "scaleX", new float[]{0.3f, 1.0f});
            animator.setDuration(200l);
            target.scrollBackAnimator = animator;
        }
        if (!target.scrollBackAnimator.isRunning()) {
            target.scrollBackAnimator.start();
        }
        target.smoothScrollTo(-height, 500l, 0l, new ScrollBackListener(this));
    }
}
