package com.talnero.widget.materialprogressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar in the accent colour: a spinner when indeterminate, otherwise a bar whose width
 * follows the progress.
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isIndeterminate()) {
            setProgressDrawable(new LevelBackgroundDrawable(context));
        }
    }

    /** Colours the spinner. */
    public void setSupportIndeterminateTintList(ColorStateList tint) {
        setIndeterminateTintList(tint);
    }
}
