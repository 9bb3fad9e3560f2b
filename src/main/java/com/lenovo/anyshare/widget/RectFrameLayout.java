/*
 * A FrameLayout whose height is its width times a ratio. onMeasure forces each child to the exact
 * parent width and width times ratio. It then sizes itself from the widest child plus padding and
 * foreground minimums, resolved against an exact width spec. The ratio comes from an XML attribute
 * or setRatio; a ratio of zero or less falls back to normal FrameLayout measuring.
 */
package com.lenovo.anyshare.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import video.watchit.R;

public class RectFrameLayout extends FrameLayout {

    /**
     * Every constructor runs readAttributes, which overwrites this with the attribute or 0.4
     * whenever the typed array is non-null.
     */
    private float ratio = 0.5235602f;

    public RectFrameLayout(Context context) {
        this(context, null);
    }

    public RectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RectFrame);
        if (typedArray != null) {
            this.ratio = typedArray.getFloat(0, 0.4f);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int childTotalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 1000 with ratio 0.4 gives children a height of exactly 400.
        int childTotalHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
        int wms = MeasureSpec.makeMeasureSpec(childTotalWidth, MeasureSpec.EXACTLY);
        int hms = MeasureSpec.makeMeasureSpec(childTotalHeight, MeasureSpec.EXACTLY);

        int count = getChildCount();
        int maxChildWidth = 0;
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (getConsiderGoneChildrenWhenMeasuring() || child.getVisibility() != GONE) {
                measureChildWithMargins(child, wms, 0, hms, 0);
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());

            }
        }

        // Account for padding too
        Rect foregroundPadding = new Rect();
        if (getForeground() != null) {
            getForeground().getPadding(foregroundPadding);
        }
        maxChildWidth += getPaddingLeft() + getPaddingRight() + foregroundPadding.left + foregroundPadding.right;
        // Check against minimum width
        maxChildWidth = Math.max(maxChildWidth, getSuggestedMinimumWidth());

        final Drawable drawable = getForeground();
        if (drawable != null) {
            maxChildWidth = Math.max(maxChildWidth, drawable.getMinimumWidth());
        }

        // Against an EXACTLY spec, resolveSize returns the spec size, so the measured width equals
        // the incoming width whatever the children measured.
        maxChildWidth = resolveSize(maxChildWidth, wms);

        setMeasuredDimension(maxChildWidth, (int) (maxChildWidth * ratio));
    }


    public void setRatio(float ratio) {
        // Layout is requested only on a real change, so repeated calls with the same ratio cost
        // nothing.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }
}
