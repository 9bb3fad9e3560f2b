/*
 * Lays out exactly two children side by side, each centred vertically, and wraps to their combined
 * width. onMeasure measures the visible children, sums their widths with margins and sets
 * overflowed when that sum exceeds the width inside the padding; onLayout, which runs after
 * measuring, reads that flag. Without overflow the children go left to right; with it they go
 * right to left and the one reaching the left padding is remeasured narrower.
 */
package com.talnero.minivideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.core.Logger;

public class TimeWrapContainer extends ViewGroup {
    /**
     * Set in onMeasure and read in onLayout.
     */
    private boolean overflowed;
    private static String TAG = "TimeWrapContainer";

    public TimeWrapContainer(Context context) {
        super(context);
    }

    public TimeWrapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeWrapContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children get MarginLayoutParams in every path, since onMeasure and onLayout cast to that
     * type.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Checked only after inflation; children added later in code are not counted here.
        if (getChildCount() != 2){
            throw new RuntimeException("TimeWrapContainer just support two child view");
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int l1 = getPaddingLeft();
        int r1 = getMeasuredWidth() - getPaddingRight();
        if (overflowed) {
            // Not enough room: place children from the right, shrinking the one that reaches the left edge.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                    int childHeight = child.getMeasuredHeight();
                    int right = r1 - params.rightMargin;
                    int left = right - child.getMeasuredWidth();
                    if (left < l1) {
                        left = l1;
                        // Remeasuring keeps the child's own size in step with the narrower bounds
                        // it is laid out in.
                        child.measure(MeasureSpec.makeMeasureSpec(right - l1, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                    }
                    // Centring uses the full height and ignores top and bottom padding.
                    int top = (b - t - childHeight) / 2;
                    int bottom = top + childHeight;
                    child.layout(left, top, right, bottom);
                    Logger.v(TAG, "onLayout11   " + left + "   " + top + "    " + right + "    " + bottom);
                    r1 = left - params.leftMargin;
                }
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                    int left = l1 + params.leftMargin;
                    int right = left + child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    int top = (b - t - childHeight) / 2;
                    int bottom = top + childHeight;
                    child.layout(left, top, right, bottom);
                    Logger.v(TAG, "onLayout22   " + left + "   " + top + "    " + right + "    " + bottom);
                    l1 = right + params.rightMargin;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int currWidth = 0;
        int originHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                // measureChild subtracts this view's padding but not the child's margins, which
                // are added to the sum next.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                currWidth += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                if (child.getMeasuredHeight() > originHeight) {
                    originHeight = child.getMeasuredHeight();
                }
                Logger.v(TAG, "onMeasure  " + child.getMeasuredWidth() + "    " + child.getMeasuredHeight() + "      " + currWidth + "      " + maxWidth);
            }
        }
        // For example, 200 px available with children 120 and 100 wide sets overflowed.
        overflowed = currWidth > maxWidth;
        Logger.v(TAG, maxWidth + "     " + currWidth + "       " + overflowed);
        // Measured width is clamped to the available width, with horizontal padding added; height is the
        // tallest visible child, with no padding or margins added.
        setMeasuredDimension(Math.min(currWidth, maxWidth) + getPaddingLeft() + getPaddingRight(), originHeight);
    }

}
