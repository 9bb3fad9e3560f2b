/*
 * When a PostPraiseLayout transition ends, shows its empty text if the count text is not visible,
 * so the empty state appears only after the removal animation has completed.
 */
package com.renvelix.main.home.subs.feed.widgets;

import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

class RemoveFirstLikeListener extends TransitionListenerAdapter {
    final PostPraiseLayout layout;

    RemoveFirstLikeListener(PostPraiseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        super.onTransitionEnd(transition);
        if (layout.countText.getVisibility() != View.VISIBLE) {
            layout.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
