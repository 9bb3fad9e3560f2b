package com.talnero.common.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.os.ParcelableCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A ViewPager that pages vertically. The served ViewPager lays the pages out side by side and
 * scrolls them; each page is moved onto the vertical axis by a page transformer, and touch events
 * reach the pager with x and y swapped, so a swipe up moves to the next page. Scrolling can be
 * switched off with {@link #setDisableScroll(boolean)}.
 */
public class VerticalViewPager extends ViewPager {
    private boolean mDisableScroll;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final Runnable mEndScrollRunnable = new VerticalPagerSettleRunnable(this);

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, VerticalViewPager::transformPage);
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // A settled scroll lays the pages on the vertical axis again once the scroller
                // has stopped.
                if (state == SCROLL_STATE_IDLE) {
                    post(mEndScrollRunnable);
                } else {
                    setScrollState(state);
                }
            }
        });
    }

    /** A page at position -1 (above), 0 (shown) or 1 (below), moved from its horizontal slot. */
    private static void transformPage(@NonNull View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }

    public void setDisableScroll(boolean disableScroll) {
        mDisableScroll = disableScroll;
    }

    public boolean isDisableScroll() {
        return mDisableScroll;
    }

    public int getScrollState() {
        return mScrollState;
    }

    void setScrollState(int state) {
        mScrollState = state;
    }

    /**
     * Places every page on the vertical axis for the current scroll: the pages are taken in order
     * of their position and each is transformed by its offset from the shown page.
     */
    void populate() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        List<ItemInfo> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = new ItemInfo();
            info.object = child;
            info.offset = (float) (child.getLeft() - getPaddingLeft() - getScrollX()) / width;
            info.position = getCurrentItem() + Math.round(info.offset);
            items.add(info);
        }
        Collections.sort(items, new ItemInfoComparator());
        for (ItemInfo info : items) {
            transformPage((View) info.object, info.offset);
        }
    }

    /** A new size (full screen, a turn) moves the pages' slots: they are placed again for it. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        populate();
    }

    /**
     * Selects an item; selecting the shown one again only lays the pages out, unless always is
     * set.
     */
    void setCurrentItemInternal(int item, boolean smoothScroll, int velocity, boolean always) {
        if (!always && item == getCurrentItem()) {
            populate();
            return;
        }
        setCurrentItem(item, smoothScroll);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDisableScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDisableScroll) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.disableScroll = mDisableScroll;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        mDisableScroll = saved.disableScroll;
        post(new VerticalPagerPopulateRunnable(this));
    }

    /** A page the pager holds: its view, its adapter position and its offset from the shown page. */
    static class ItemInfo {
        Object object;
        int position;
        float offset;
    }

    /** The ViewPager's own state and whether scrolling was switched off. */
    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new VerticalPagerSavedStateCreator());

        boolean disableScroll;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            disableScroll = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(disableScroll ? 1 : 0);
        }
    }
}
