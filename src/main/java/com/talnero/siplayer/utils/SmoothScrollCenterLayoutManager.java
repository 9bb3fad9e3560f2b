package com.talnero.siplayer.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list layout whose smooth scroll ends with the target row in the list's centre, or
 * at its top while scrollTop is set.
 */
public class SmoothScrollCenterLayoutManager extends LinearLayoutManager {
    private boolean scrollTop;

    public SmoothScrollCenterLayoutManager(Context context) {
        super(context);
    }

    public boolean getScrollTop() {
        return scrollTop;
    }

    public void setScrollTop(boolean scrollTop) {
        this.scrollTop = scrollTop;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final boolean top = scrollTop;
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                if (top) {
                    return boxStart - viewStart;
                }
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
