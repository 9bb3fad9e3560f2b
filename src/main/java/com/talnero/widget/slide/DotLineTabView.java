/*
 * A tab view that inflates a layout holding a title TextView and can paint a filled dot just past
 * the title's top-right corner to mark new content. The dot's size, spacing and color come from
 * resources read once in the constructor, and its visibility flag is read back in onDraw.
 * Selection is shown by switching the title between bold and normal weight.
 */
package com.talnero.widget.slide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lenovo.anyshare.base.slider.SlidingTabLayout;
import com.talnero.core.utils.DeviceHelper;

import video.watchit.R;

public class DotLineTabView extends LinearLayout implements SlidingTabLayout.TabTitleView {
    private final Paint dotPaint;
    private final int dotRadius;
    private final int dotMargin;

    protected TextView titleView;
    private boolean newTagIconVisible = false;
    private final Rect hitRect = new Rect();

    public DotLineTabView(Context context) {
        this(context, null);
    }

    public DotLineTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLineTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dotMargin = context.getResources().getDimensionPixelSize(R.dimen.k1);
        // The dimension is taken as a diameter and halved into the radius.
        dotRadius = context.getResources().getDimensionPixelSize(R.dimen.md) / 2;

        dotPaint = new Paint();
        dotPaint.setColor(ContextCompat.getColor(context, R.color.er));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        // A LinearLayout skips onDraw by default; the dot needs it to run.
        setWillNotDraw(false);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.fh, this);

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        // The same k1 dimension that spaces the dot also sets equal left and right margins on the
        // tab.
        lp.leftMargin = lp.rightMargin = (int) getResources().getDimension(R.dimen.k1);
        setLayoutParams(lp);

        setGravity(Gravity.CENTER);
        // titleView is assigned after inflation, so every title setter depends on the layout
        // containing this id.
        titleView = (TextView) findViewById(R.id.awr);
    }

    public boolean hasNewTagIcon() {
        return newTagIconVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (newTagIconVisible && titleView != null) {
            titleView.getHitRect(hitRect);
            // centerX plus half the width is the title's right edge, moved over by dotMargin; for
            // a hit rect of (10, 20, 110, 60) this gives x = 110 + dotMargin and y = 20, the
            // title's top edge.
            int x = hitRect.centerX() + hitRect.width()/2 + dotMargin;
            int y = hitRect.centerY() - hitRect.height()/2;
            try {
                canvas.save();
                // Moving by the radius places the circle's bounding box with its top-left corner
                // at (x, y).
                canvas.translate(x + dotRadius, y + dotRadius);
                canvas.drawCircle(0, 0, dotRadius, dotPaint);
            } finally {
                canvas.restore();
            }
        }
    }

    public void setFakeBoldSelected(boolean isFakeBoldSelected) {
        // Devices flagged by DeviceHelper get a real bold typeface; others get synthetic bold
        // drawn by the text paint.
        if (DeviceHelper.useBoldTypeface()) {
            if (isFakeBoldSelected) {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else {
            titleView.getPaint().setFakeBoldText(isFakeBoldSelected);
        }
    }

    public void setNewTagIconVisible(boolean visible) {
        newTagIconVisible = visible;
        // postInvalidate lets the dot be toggled from a thread other than the UI thread.
        postInvalidate();
    }

    public void setTitle(String titleText) {
        titleView.setText(titleText);
    }

    @Override
    public void setTitleColor(ColorStateList colors) {
        titleView.setTextColor(colors);
    }

    @Override
    public void setTitleSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

}
