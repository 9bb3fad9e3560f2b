package com.talnero.base.widget.cyclic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager over a CyclicViewpagerAdapter that never reaches an end: once a swipe settles on one of
 * the padding copies it jumps, without animation, to the same real page. While allowed, it turns
 * to the next page every interval, pausing while a finger is down.
 */
public class CyclicViewPager extends BaseViewPager implements AutoScrollable, IndicatorCountProvider {
    private final AutoScrollHelper mAutoScrollHelper = new AutoScrollHelper(this);
    private boolean mCanAutoScroll;
    private boolean mAutoScrolling;

    public CyclicViewPager(Context context) {
        this(context, null);
    }

    public CyclicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new CyclicPageChangeListener(this));
    }

    private CyclicViewpagerAdapter<?> getCyclicAdapter() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof CyclicViewpagerAdapter ? (CyclicViewpagerAdapter<?>) adapter : null;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        resetPosition();
    }

    /** Goes to the first real page. */
    public void resetPosition() {
        CyclicViewpagerAdapter<?> adapter = getCyclicAdapter();
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(adapter.getOffset(), false);
        }
    }

    /** From a padding copy, moves to the real page that it copies. */
    public void adjustCurrentItem(int position, boolean smoothScroll) {
        CyclicViewpagerAdapter<?> adapter = getCyclicAdapter();
        if (adapter == null || adapter.getOffset() == 0) {
            return;
        }
        int actual = adapter.getActualPosition(position);
        if (actual != position) {
            setCurrentItem(actual, smoothScroll);
        }
    }

    /** The index in the real list of a pager position. */
    public int getNormalPosition(int position) {
        CyclicViewpagerAdapter<?> adapter = getCyclicAdapter();
        return adapter == null ? position : adapter.getNormalPosition(position);
    }

    @Override
    public int getIndicatorCount() {
        CyclicViewpagerAdapter<?> adapter = getCyclicAdapter();
        if (adapter != null) {
            return adapter.getNormalCount();
        }
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void setAutoInterval(int interval) {
        mAutoScrollHelper.setInterval(interval);
    }

    public void setCanAutoScroll(boolean canAutoScroll) {
        mCanAutoScroll = canAutoScroll;
        if (canAutoScroll) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public void startAutoScroll() {
        if (mCanAutoScroll) {
            mAutoScrolling = true;
            mAutoScrollHelper.start();
        }
    }

    @Override
    public void stopAutoScroll() {
        mAutoScrolling = false;
        mAutoScrollHelper.stop();
    }

    @Override
    public void toNextPage() {
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoScrolling) {
            mAutoScrollHelper.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mAutoScrollHelper.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScrolling) {
            mAutoScrollHelper.start();
        }
    }
}
