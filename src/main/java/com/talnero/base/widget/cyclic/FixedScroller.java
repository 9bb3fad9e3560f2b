/*
 * Scroller that ignores any requested duration and always animates for the duration given at
 * construction, through both startScroll overloads.
 */
package com.talnero.base.widget.cyclic;

import android.content.Context;
import android.widget.Scroller;

public class FixedScroller extends Scroller {

    int duration;

    public FixedScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

}
