/*
 * Row of dot views that mirrors the pages of a ViewPager. setViewPager takes the pager's
 * page-change listener slot and builds the dots through notifyChanged. Each later selection is
 * mapped back to the original index for a CyclicViewPager, marks the matching dot, and is passed
 * on to an optional user listener. The dot count comes from IndicatorCountProvider when the pager
 * implements it, otherwise from the adapter.
 */
package com.talnero.base.widget.cyclic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import video.watchit.R;

public class CirclePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    /**
     * Index of the dot last marked selected; starts at 0 and may be out of range after a rebuild,
     * which setItemSelected tolerates.
     */
    private int mCurrentItem;
    /**
     * Because this view occupies the pager's single listener slot, callers register here to still
     * get page events.
     */
    private ViewPager.OnPageChangeListener mUserDefinedPageChangeListener;

    private int mIndicatorBg;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mItemSpacing;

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
        // Attributes are read by index 0 to 3. Width defaults to twice the base dimension; height
        // and spacing default to it.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, 0, 0);
        try {
            mIndicatorBg = a.getResourceId(0, R.drawable.ku);
            int defaultLength = getResources().getDimensionPixelOffset(R.dimen.lb);
            mIndicatorWidth = a.getDimensionPixelSize(3, defaultLength * 2);
            mIndicatorHeight = a.getDimensionPixelSize(1, defaultLength);
            mItemSpacing = a.getDimensionPixelSize(2, defaultLength);
        } finally {
            a.recycle();
        }
    }

    private void setItemSelected(int item, boolean selected) {
        // Out-of-range items, such as a stale index after dots are rebuilt with fewer children,
        // are skipped.
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        View child = getChildAt(item);
        if (child == null) {
            return;
        }
        child.setSelected(selected);
    }

    /**
     * 当数据刷新时应调用此操作
     */
    public void notifyChanged() {
        removeIndicator();
        final int count;
        if (mViewPager instanceof IndicatorCountProvider) {
            count = ((IndicatorCountProvider) mViewPager).getIndicatorCount();
        } else if (mViewPager.getAdapter() != null) {
            count = mViewPager.getAdapter().getCount();
        } else {
            count = 0;
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());

            LayoutParams lp = new LayoutParams(mIndicatorWidth, mIndicatorHeight);
            // Spacing goes only between dots, so three dots span 3 * width + 2 * spacing.
            if (i != 0) {
                lp.leftMargin = mItemSpacing;
            } else {
                lp.leftMargin = 0;
            }

            imageView.setBackgroundResource(mIndicatorBg);
            // Adds each dot without requesting a layout for every dot; index -1 appends.
            addViewInLayout(imageView, -1, lp);
        }
        int current = mViewPager.getCurrentItem();
        // A cyclic pager's current item counts the padding pages, so it is mapped to the original
        // index first.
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
            mUserDefinedPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mViewPager instanceof CyclicViewPager) {
            position = ((CyclicViewPager) mViewPager).getNormalPosition(position);
        }
        setCurrentItem(position);
        if (mUserDefinedPageChangeListener != null) {
            mUserDefinedPageChangeListener.onPageSelected(position);
        }
    }

    public void removeIndicator() {
        removeAllViews();
    }

    public void setCurrentItem(int position) {
        // Selection runs even when position equals mCurrentItem, which is needed after
        // notifyChanged because the rebuilt dots all start unselected.
        setItemSelected(position, true);
        if (mCurrentItem != position) {
            setItemSelected(mCurrentItem, false);
            mCurrentItem = position;
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mUserDefinedPageChangeListener = listener;
    }

    public void setViewPager(ViewPager view) {
        // Setting the same pager again does nothing; switching pagers first clears the old pager's
        // listener.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
        }
        mViewPager = view;
        mViewPager.setOnPageChangeListener(this);
        notifyChanged();
    }
}
