package com.talnero.ads.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lenovo.anyshare.widget.RectFrameLayout;

/**
 * An ad card's media frame: a frame whose height follows its width by the card's ratio.
 */
public class RoundRectFrameLayout extends RectFrameLayout {

    public RoundRectFrameLayout(Context context) {
        super(context);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
