/*
 * AppBarLayout whose only change is its default behavior: inside a CoordinatorLayout it gets
 * FixAppBarBehavior unless the layout names another. The layout and measure overrides only pass
 * through to the superclass, so sizing and placement are those of AppBarLayout.
 */
package com.renvelix.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvelix.main.view.behavior.FixAppBarBehavior;
import com.google.android.material.appbar.AppBarLayout;

@CoordinatorLayout.DefaultBehavior(FixAppBarBehavior.class)
public class CustomAppBarLayout extends AppBarLayout {

    public CustomAppBarLayout(Context context) {
        super(context);
    }

    public CustomAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAppBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
