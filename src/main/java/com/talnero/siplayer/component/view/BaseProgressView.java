package com.talnero.siplayer.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The base of the player's progress views: the subclass builds its views in initView, which each
 * constructor runs, and shows a progress in percent.
 */
public abstract class BaseProgressView extends FrameLayout {
    public BaseProgressView(Context context) {
        this(context, null);
    }

    public BaseProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected abstract void initView(Context context);

    public abstract void setProgress(int progress);
}
