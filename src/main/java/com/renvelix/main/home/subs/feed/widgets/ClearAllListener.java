/*
 * After a transition ends, shows the layout's empty text whenever its count text is not visible,
 * so the empty state appears only after the animation has finished.
 */
package com.renvelix.main.home.subs.feed.widgets;

import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

class ClearAllListener extends TransitionListenerAdapter {
    final PostPraiseLayout layout;

    ClearAllListener(PostPraiseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        super.onTransitionEnd(transition);
        // The check runs after the transition so it sees the count text's final visibility, not
        // its visibility while animating.
        if (layout.countText.getVisibility() != View.VISIBLE) {
            layout.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
