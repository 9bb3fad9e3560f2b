/*
 * Horizontal row of indicator image views, one per page, whose selected state follows an attached
 * ViewPager. setViewPager registers this view as the pager's page change listener and rebuilds the
 * row. Each selected page is converted to a data position for cyclic pagers, marks the matching
 * child selected, and is then passed on to an optional user listener. Size, spacing and background
 * come from styled attributes read once at construction.
 */
package com.talnero.ads.ui.view.circlepager;

import com.talnero.base.widget.cyclic.CyclicViewPager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import video.watchit.R;

public class CirclePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private int mItemSpacing;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorBg;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mUserDefinedPageChangeListener;
    private int mCurrentItem;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults make each dot twice as wide as the default diameter, with height and spacing
        // each one diameter.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.renvelix.R.styleable.CirclePageIndicator, 0, 0);
        try {
            mIndicatorBg = a.getResourceId(0, R.drawable.ku);
            int defaultDiameter = getResources().getDimensionPixelOffset(R.dimen.lb);
            mIndicatorWidth = a.getDimensionPixelSize(3, defaultDiameter * 2);
            mIndicatorHeight = a.getDimensionPixelSize(1, defaultDiameter);
            mItemSpacing = a.getDimensionPixelSize(2, defaultDiameter);
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            a.recycle();
        }
    }

    private void setItemSelected(int position, boolean selected) {
        // Out-of-range positions, such as the initial 0 on an empty row, are ignored.
        if (position >= 0 && position < getChildCount()) {
            View item = getChildAt(position);
            if (item != null) {
                item.setSelected(selected);
            }
        }
    }

    public void notifyChanged() {
        removeIndicator();
        int itemCount = 0;
        // Pagers that supply their own count get no dots when that count is 0 or 1; other pagers
        // get one dot per adapter page, or none without an adapter.
        if (mViewPager instanceof IndicatorCountProvider) {
            itemCount = ((IndicatorCountProvider) mViewPager).getIndicatorCount();

            /**
             if itemCount is 1, do nothing
             if itemCount is 0, pager may contains no data
             */
            if (itemCount <= 1) {
                itemCount = 0;
            }
        } else if (mViewPager.getAdapter() != null) {
            itemCount = mViewPager.getAdapter().getCount();
        }

        for (int index = 0; index < itemCount; index++) {
            ImageView item = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
            if (index != 0) {
                params.leftMargin = mItemSpacing;
            } else {
                params.leftMargin = 0;
            }
            item.setBackgroundResource(mIndicatorBg);
            // addViewInLayout adds each child without requesting a layout pass per dot.
            addViewInLayout(item, -1, params);
        }

        int current = mViewPager.getCurrentItem();
        // For a CyclicViewPager the pager index goes through getNormalPosition before a dot is
        // chosen, as in onPageSelected.
        if (mViewPager instanceof CyclicViewPager) {
            current = ((CyclicViewPager) mViewPager).getNormalPosition(current);
        }
        setCurrentItem(current);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mUserDefinedPageChangeListener != null) {
            mUserDefinedPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mUserDefinedPageChangeListener != null) {
            mUserDefinedPageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mViewPager instanceof CyclicViewPager) {
            position = ((CyclicViewPager) mViewPager).getNormalPosition(position);
        }
        setCurrentItem(position);

        // The user listener receives the converted position, not the raw pager index.
        if (mUserDefinedPageChangeListener != null) {
            mUserDefinedPageChangeListener.onPageSelected(position);
        }
    }

    public void removeIndicator() {
        removeAllViews();
    }

    public void setCurrentItem(int item) {
        // Selecting before comparing means a call with the unchanged index still marks the freshly
        // rebuilt dot selected after notifyChanged.
        setItemSelected(item, true);

        if (mCurrentItem != item) {
            setItemSelected(mCurrentItem, false);
            mCurrentItem = item;
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mUserDefinedPageChangeListener = listener;
    }

    public void setViewPager(ViewPager view) {
        // view must be non-null; the previous pager's listener slot is cleared, and the new
        // pager's single listener slot is taken by this view.
        if (mViewPager == view) return;

        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
        }

        mViewPager = view;
        mViewPager.setOnPageChangeListener(this);
        notifyChanged();
    }
}
