/*
 * When a transition ends, clears the presenter's delay-change flag for the list position it was
 * created with.
 */
package com.renvelix.main.home.subs.presenter;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

class DelayChangeTransitionListener extends TransitionListenerAdapter {
    final NestedSubscriptionPresenter presenter;
    final int position;

    DelayChangeTransitionListener(NestedSubscriptionPresenter presenter,int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        super.onTransitionEnd(transition);
        // The position must be a valid index into isDelayChanged, or an
        // ArrayIndexOutOfBoundsException is thrown.
        presenter.isDelayChanged[position] = false;
    }
}
