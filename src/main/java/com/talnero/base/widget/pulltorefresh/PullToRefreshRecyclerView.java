package com.talnero.base.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list inside a pull-to-refresh layout.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The adapter position of the first child laid out, or NO_POSITION with none. */
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) {
            return NO_POSITION;
        }
        return getChildAdapterPosition(getChildAt(0));
    }
}
