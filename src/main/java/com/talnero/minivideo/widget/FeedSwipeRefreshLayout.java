/*
 * A pull-to-refresh container that starts a refresh only when its content is at the start.
 * onInterceptTouchEvent blocks the gesture when touch is disabled, when an attached pager is on
 * any page but the first, or when an attached grid list's first item is not fully visible. In all
 * other cases the base class decides.
 */
package com.talnero.minivideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.talnero.listplayer.pager.CustomViewPager;

public class FeedSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean mCanTouch;
    RecyclerView mRecyclerView;
    CustomViewPager mViewPager;

    public FeedSwipeRefreshLayout(Context context) {
        super(context);
        this.mCanTouch = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        RecyclerView recyclerView;
        if (!this.mCanTouch) {
            return false;
        }
        CustomViewPager viewPager = this.mViewPager;
        // An empty or missing adapter counts as being on the first page.
        if (viewPager != null && viewPager.getAdapter() != null && this.mViewPager.getAdapter().getCount() != 0 && this.mViewPager.getCurrentItem() != 0) {
            return false;
        }
        // The layout manager is cast to GridLayoutManager, so an attached list must use one; with
        // no list attached, the base class decides alone.
        if (((recyclerView = this.mRecyclerView) == null || ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) && super.onInterceptTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.mCanTouch) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setCanTouch(boolean z) {
        this.mCanTouch = z;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void setViewPager(CustomViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    public FeedSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mCanTouch = true;
        // Moves the spinner's end position to 210 pixels and keeps the start offset unchanged; the
        // one-argument constructor skips this step.
        setProgressViewOffset(false, getProgressViewStartOffset(), 210);
    }
}
