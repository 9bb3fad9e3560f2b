package com.talnero.profile.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;

/**
 * Acts as a CoordinatorLayout that, as a nested-scrolling child, never passes scrolling up to an
 * ancestor: starting a nested scroll always fails, both dispatch methods report that nothing was
 * handled, it reports no nested-scrolling parent and stopping does nothing. Only the overloads
 * that take a scroll type are overridden here.
 */
public class SICoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild2 {
    public SICoordinatorLayout(Context context) {
        super(context);
    }

    public SICoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SICoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void stopNestedScroll(int type) {

    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return false;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return false;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        // Returning false means no parent consumed part of the scroll; the consumed and
        // offsetInWindow arrays are not written.
        return false;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return false;
    }
}
