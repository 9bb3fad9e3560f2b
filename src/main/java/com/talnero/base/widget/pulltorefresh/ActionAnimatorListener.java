package com.talnero.base.widget.pulltorefresh;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Once the ad has slid into place, the pull's action runs.
 */
class ActionAnimatorListener extends AnimatorListenerAdapter {
    final AdActionPullToRefreshRecyclerView view;

    ActionAnimatorListener(AdActionPullToRefreshRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.actionListener != null) {
            view.actionListener.onAction(view);
        }
    }
}
