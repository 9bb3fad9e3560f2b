/*
 * Applies each animated integer height to a TagFlowLayout and rotates its arrow in proportion to
 * progress between collapsedHeight and expandedHeight.
 */
package com.talnero.minivideo.v2.widget;

import android.animation.ValueAnimator;

import com.talnero.core.utils.ui.ClickUtils;

class TagFlowAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TagFlowLayout layout;

    TagFlowAnimatorUpdateListener(TagFlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int height = (Integer) animator.getAnimatedValue();
        TagFlowLayout tagLayout = this.layout;
        int collapsed = tagLayout.collapsedHeight;
        // With collapsed 100, expanded 300 and a frame height of 200, the rotation is 100 / 200 *
        // 180 = 90 degrees.
        float rotation = (float) (height - collapsed) / (float) (tagLayout.expandedHeight - collapsed) * 180.0F;
        ClickUtils.setHeight(tagLayout, height);
        this.layout.arrowView.setRotation(rotation);
    }
}
