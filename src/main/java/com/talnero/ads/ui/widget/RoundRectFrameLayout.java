package com.talnero.ads.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.lenovo.anyshare.widget.RectFrameLayout;

/**
 * An ad card's media frame: a frame whose height follows its width by the card's ratio, its
 * corners rounded by a radius once one is set.
 */
public class RoundRectFrameLayout extends RectFrameLayout {

    public RoundRectFrameLayout(Context context) {
        super(context);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds the frame's corners (and clips its content to them) by radius px. */
    public void setRoundRadius(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
    }
}
