/*
 * Subclasses the Material app bar behavior and overrides the nested scroll and fling callbacks
 * that CoordinatorLayout sends to an AppBarLayout. Each override passes its arguments straight to
 * the base class and returns its result unchanged, so the app bar moves exactly as under
 * AppBarLayout.Behavior. The two-argument constructor is the one CoordinatorLayout calls when the
 * behavior is named in a layout attribute, and it passes both arguments on so the base class can
 * read its attributes.
 */
package com.renvelix.main.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarBehavior extends AppBarLayout.Behavior {
    /**
     * No-argument form for creating the behavior in code, for example when setting it on
     * CoordinatorLayout.LayoutParams.
     */
    public FixAppBarBehavior(){

    }
    public FixAppBarBehavior(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,  AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return  super.onNestedFling(coordinatorLayout,child,target,velocityX,velocityY,consumed);
    }

    /**
     * The base result decides whether the app bar consumes the fling before the scrolling child
     * sees it.
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        return  super.onNestedPreFling(coordinatorLayout,child,target,velocityX,velocityY);
    }

    /**
     * consumed is an out-array: the base writes into it the pixels of dy the app bar took, and the
     * scrolling child scrolls only the rest.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout,child,target,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,type,consumed);

    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout,child,directTargetChild,target,axes,type);

    }

    /**
     * Only when this returns true does CoordinatorLayout send the later accepted, scroll and stop
     * callbacks for the gesture to this behavior.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes,type);

    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }
}
