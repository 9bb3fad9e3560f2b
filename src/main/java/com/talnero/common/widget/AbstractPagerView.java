/*
 * Abstract ViewGroup that exposes a pager's adapter, current item, paging switch and page change
 * listener, so callers can drive different pager views through one type.
 */
package com.talnero.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class AbstractPagerView extends ViewGroup {
    public abstract PagerAdapter getAdapter();

    public abstract int getCurrentItem();

    public abstract boolean isPagingEnabled();

    public abstract void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);

    /**
     * The constructors pass straight to ViewGroup, covering creation from code, from XML
     * attributes, and from XML with a default style attribute.
     */
    public AbstractPagerView(Context context) {
        super(context);
    }

    public AbstractPagerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AbstractPagerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
