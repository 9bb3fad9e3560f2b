/*
 * An image view whose height comes from its measured width and a width-to-height ratio. The ratio
 * is read from the layout attributes or set in code, and a ratio of 0 or less leaves the normal
 * measurement untouched.
 */
package com.talnero.listplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import video.watchit.R;

public class RatioByWidthImageView extends AppCompatImageView {

    private float mWhRatio;

    public RatioByWidthImageView(Context context) {
        this(context, null);
    }

    public RatioByWidthImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioByWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioByWidthView);
        // Index 0 is the first attribute of the styleable; a missing attribute gives 0, which
        // turns the ratio off.
        mWhRatio = typedArray.getFloat(0, 0);
        typedArray.recycle();
    }

    public float getWHRatio() {
        return mWhRatio;
    }

    public void setWHRatio(float whRatio) {
        setWHRatio(whRatio, true);
    }

    public void setWHRatio(float whRatio, boolean requestLayout) {
        // An unchanged value returns early and skips the new layout.
        if (mWhRatio == whRatio) {
            return;
        }
        mWhRatio = whRatio;

        // Passing false changes the ratio without asking for a new layout, and the value then
        // applies on the next measure pass.
        if (requestLayout) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        if (mWhRatio > 0) {
            // Height is width divided by the ratio, truncated toward zero: a width of 300 with
            // ratio 1.5 gives 200, and a width of 100 with ratio 3 gives 33.
            int measuredHeight = (int) (measuredWidth / mWhRatio);
            // setMeasuredDimension runs only when the heights differ, so the base result is kept
            // when it already matches.
            if (measuredHeight != getMeasuredHeight()) {
                setMeasuredDimension(measuredWidth, measuredHeight);
            }
        }
    }
}
