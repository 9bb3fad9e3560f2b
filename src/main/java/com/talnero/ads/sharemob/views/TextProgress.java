package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An ad's action button, laid out by the ad layouts: its text is the action (install, open, ...).
 */
public class TextProgress extends TextView {
    public TextProgress(Context context) {
        super(context);
    }

    public TextProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given drawable (a progress layer over its background) behind the action's text. */
    public void setProgressDrawable(Drawable drawable) {
        setBackground(drawable);
    }
}
