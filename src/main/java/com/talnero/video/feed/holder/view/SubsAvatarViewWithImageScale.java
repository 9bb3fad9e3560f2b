/*
 * Avatar view whose avatar scale animation stays off unless setSupportScale(true) is called, and
 * whose fixed circle image can be swapped by resource id.
 */
package com.talnero.video.feed.holder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class SubsAvatarViewWithImageScale extends SubsAvatarView {

    private boolean mSupportScale = false;

    public SubsAvatarViewWithImageScale(Context context) {
        super(context);
    }

    public SubsAvatarViewWithImageScale(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubsAvatarViewWithImageScale(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean supportsScale() {
        // The parent reads this only when startAnimation first builds its group, so it must be set
        // before the first start to take effect.
        return mSupportScale;
    }

    public void setFixedSubCircle(int resId) {
        View fixedSubCircle = getFixedSubsCircle();
        if (fixedSubCircle == null) {
            return;
        }

        // An ImageView gets the drawable as its image; any other view gets it as its background.
        if (fixedSubCircle instanceof ImageView) {
            ((ImageView) fixedSubCircle)
                    .setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        } else {
            fixedSubCircle.setBackground(ContextCompat.getDrawable(getContext(), resId));
        }
    }

    public void setSupportScale(boolean support) {
        mSupportScale = support;
    }
}
