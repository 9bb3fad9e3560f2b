/*
 * A pull-to-refresh base for views that wrap a RecyclerView. It supplies isReadyForPull so that a
 * pull starts only when the list sits at its top, and its constructors pass straight through to
 * PullToRefreshBase.
 */
package com.talnero.base.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPullBase<T extends PullToRefreshRecyclerView> extends PullToRefreshBase<T>{

    public RecyclerPullBase(Context context) {
        super(context);
    }

    public RecyclerPullBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerPullBase(Context context, Mode mode) {
        super(context, mode);
    }

    /**
     * Returns true for a missing or empty adapter. Otherwise it needs a first visible position of
     * 0 or less, at least one child, and a first child whose top is at or below the RecyclerView's
     * own top value; any other case returns false.
     */
    private boolean isFirstItemVisible() {
        final RecyclerView.Adapter<?> adapter = refreshView.getAdapter();
        // An empty list counts as scrolled to the top
        if (null == adapter || adapter.getItemCount() == 0) {
            return true;
        }

        if (refreshView.getFirstVisiblePosition() <= 0 && refreshView.getChildCount() > 0) {
            View firstVisibleChild = refreshView.getLayoutManager().getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= refreshView.getTop();
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPull() {
        // A positive scroll offset already means the content is scrolled down, so the child check
        // is skipped.
        if (refreshView.computeVerticalScrollOffset() > 0) {
            return false;
        }
        return isFirstItemVisible();
    }
}
