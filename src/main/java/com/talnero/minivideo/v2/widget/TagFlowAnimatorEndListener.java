/*
 * Finishes a TagFlowLayout height animation by snapping the layout to its final height and arrow
 * rotation, chosen by the expanded flag. When expanded, it sets state 2, expandedHeight and an
 * arrow at 180 degrees, then posts a redraw. When collapsed, it sets state 1, collapsedHeight and
 * an arrow at 0 degrees, then calls resetLayout.
 */
package com.talnero.minivideo.v2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talnero.core.utils.ui.ClickUtils;

class TagFlowAnimatorEndListener extends AnimatorListenerAdapter {

    final TagFlowLayout layout;

    TagFlowAnimatorEndListener(TagFlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.layout.expanded) {
            this.layout.state = 2;
            TagFlowLayout tagLayout = this.layout;
            ClickUtils.setHeight(tagLayout, tagLayout.expandedHeight);
            this.layout.arrowView.setRotation(180.0F);
            this.layout.postInvalidate();
        } else {
            this.layout.state = 1;
            TagFlowLayout tagLayout = this.layout;
            ClickUtils.setHeight(tagLayout, tagLayout.collapsedHeight);
            this.layout.arrowView.setRotation(0.0F);
            this.layout.resetLayout();
        }
    }
}
