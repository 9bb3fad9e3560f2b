/*
 * Mutable cursor for filling a layout: it tracks the next adapter position, the step between
 * positions and the space still available, and hands out recycler views in that order.
 */
package com.lenovo.anyshare.widget.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LayoutState{
    boolean running = true;
    int available;
    int currentPosition;
    int itemDirection;
    int layoutDirection;
    int startLine = 0;
    int endLine = 0;
    boolean stopped;
    boolean infinite;

    public LayoutState() {
    }

    /**
     * True only while currentPosition lies in [0, itemCount); with 10 items, both -1 and 10 report
     * no more items.
     */
    boolean hasMoreItems(RecyclerView.State state) {
        return currentPosition >= 0 && currentPosition < state.getItemCount();
    }

    public String toString() {
        return "LayoutState{mAvailable=" + available + ", mCurrentPosition=" + currentPosition + ", mItemDirection=" + itemDirection + ", mLayoutDirection=" + layoutDirection + ", mStartLine=" + startLine + ", mEndLine=" + endLine + '}';
    }

    /**
     * Fetches the view for the current position, then advances by itemDirection (for example +1 or
     * -1), so the next call returns the neighbouring item.
     */
    View nextView(RecyclerView.Recycler recycler) {
        View view = recycler.getViewForPosition(currentPosition);
        currentPosition += itemDirection;
        return view;
    }
}
