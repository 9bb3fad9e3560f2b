package com.talnero.siplayer.component.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The "live now" mark on a live card's cover: while its animation runs it pulses by fading in and
 * out.
 */
public class LiveTagView extends AppCompatImageView {
    private ObjectAnimator pulse;

    public LiveTagView(Context context) {
        super(context);
    }

    public LiveTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the pulse; a running pulse goes on as it is. */
    public void startAnimation() {
        if (pulse == null) {
            pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
            pulse.setDuration(600);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
        }
        if (!pulse.isRunning()) {
            pulse.start();
        }
    }

    /** Stops the pulse and shows the mark fully again. */
    public void stopAnimation() {
        if (pulse != null) {
            pulse.cancel();
        }
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
