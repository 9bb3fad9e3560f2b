/*
 * A StateListDrawable that asks its owning image view for a new layout whenever its reported
 * intrinsic width changes, such as when a state switch picks a bitmap of another width.
 */
package com.talnero.widget.slide;

import android.graphics.drawable.StateListDrawable;

class OwnerStateListDrawable extends StateListDrawable {

    final SelectableBitmapView owner;
    int lastIntrinsicWidth = 0;

    OwnerStateListDrawable(SelectableBitmapView owner) {
        this.owner = owner;
    }

    @Override
    public int getIntrinsicWidth() {
        int intrinsicWidth = super.getIntrinsicWidth();
        // The first call with a non-zero width also triggers a layout, since the stored width
        // starts at 0.
        if (lastIntrinsicWidth != intrinsicWidth) {
            owner.requestLayout();
            lastIntrinsicWidth = intrinsicWidth;
        }
        return intrinsicWidth;
    }
}
