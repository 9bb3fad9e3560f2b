/*
 * Scroller whose two startScroll overloads both drop the requested or default duration and use the
 * one fixed at construction, so every scroll it runs takes the same time.
 */
package com.talnero.ads.ui.view.circlepager;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    int duration;

    public FixedDurationScroller(Context context, int duration) {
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
