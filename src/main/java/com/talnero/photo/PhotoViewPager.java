/*
 * Extends ViewPager to report swipes past the first or last page to a SwipeOutListener, while the
 * base class keeps handling normal paging. Interception records where a touch went down, then on
 * each move compares the horizontal travel with the touch slop and the vertical travel with a 30dp
 * limit. The base class is given the view's width minus the page margin.
 */
package com.talnero.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import funu.SwipeOutListener;

public class PhotoViewPager extends ViewPager {

    private float mMinScrollDistanceX;
    private float mMaxScrollDistanceY;

    private float mStartDragX;
    private float mStartDragY;

    private SwipeOutListener mOnSwipeOutListener;

    public PhotoViewPager(Context context) {
        super(context);
        initView(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Horizontal travel must exceed the system touch slop to count as a swipe.
        mMinScrollDistanceX = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Converts 30dp to pixels and drops the fraction; for example, a density of 2.0 gives 60.
        mMaxScrollDistanceY = (int) (30 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            float x = ev.getX();
            float y = ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartDragX = x;
                    mStartDragY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move that drifts 30dp or more from the start row is treated as vertical
                    // and fires nothing.
                    if (Math.abs(y - mStartDragY) >= mMaxScrollDistanceY) {
                        break;
                    }
                    if ((x - mStartDragX) > mMinScrollDistanceX
                            && getCurrentItem() == 0) {// 左->右
                        // Dragging right by more than the slop on page 0 reports a swipe out
                        // before the first page, and dragging left on the last page reports one
                        // past the end.
                        if (mOnSwipeOutListener != null) {
                            mOnSwipeOutListener.onSwipeOutStart();
                        }
                    } else if ((mStartDragX - x) > mMinScrollDistanceX
                            && getCurrentItem() == getAdapter().getCount() - 1) {// 右->左
                        if (mOnSwipeOutListener != null) {
                            mOnSwipeOutListener.onSwipeOutEnd();
                        }
                    }
                    break;
                default:
                    break;
            }

            // The base class still decides whether to intercept, so a swipe-out callback does not
            // block paging.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // Any exception during interception is swallowed, and the event is then not
            // intercepted.
            return false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes both widths reduced by the page margin; for example, a width of 1080 with a
        // margin of 20 gives 1060.
        super.onSizeChanged(w - getPageMargin(), h,
                oldw - getPageMargin(), oldh);
    }

    public void setOnSwipeOutListener(SwipeOutListener listener) {
        mOnSwipeOutListener = listener;
    }

}
