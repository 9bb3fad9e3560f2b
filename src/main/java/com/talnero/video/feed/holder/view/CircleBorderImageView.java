/*
 * Image view that strokes a circle over its image after the normal drawing, with a color and width
 * that setBorder can change; nothing is drawn unless the view is square and non-empty.
 */
package com.talnero.video.feed.holder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talnero.core.utils.ui.DensityUtils;

public class CircleBorderImageView extends AppCompatImageView {

    private int mBorderWidth = DensityUtils.dpToPx(0.5F);
    private Paint mPaint = new Paint();

    public CircleBorderImageView(Context context) {
        this(context, null);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#F5F5F5"));
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A zero border width, such as one set through setBorder, also skips the circle.
        if (width <= 0 || height <= 0 || width != height || mBorderWidth <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(width / 2f, height / 2f);
        // The radius is half of width minus stroke so the centered stroke stays inside: width 100
        // and stroke 2 give radius 49, painting from 48 to 50 out from the center.
        canvas.drawCircle(0, 0, (width - mBorderWidth) / 2f, mPaint);
        canvas.restore();
    }

    public void setBorder(int color, int borderWidthResId) {
        if (mPaint != null) {
            mPaint.setColor(color);
        }
        mBorderWidth = getResources().getDimensionPixelSize(borderWidthResId);
        // A zero size keeps the old paint width, but onDraw then skips the circle anyway.
        if (mBorderWidth > 0) {
            mPaint.setStrokeWidth(mBorderWidth);
        }
        postInvalidate();
    }
}
