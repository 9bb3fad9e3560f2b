package com.talnero.siplayer.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner shown over a player or a picture while it loads.
 */
public class PlayerLoadingView extends FrameLayout {
    private final ProgressBar progressBar;

    public PlayerLoadingView(Context context) {
        this(context, null);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        progressBar.setIndeterminate(true);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}
