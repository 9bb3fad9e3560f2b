/*
 * Microphone widget that stacks a scalable hint background, a ring, an icon and an indeterminate
 * spinner, and pulses the hint in step with speech volume. Callers switch states with
 * showProgress, showIcon, hideIconShowProgress and showIdle. Only showIcon sets running, and
 * onDraw animates only while it is set. Each onVolumeChanged picks a target from the volume and
 * starts a grow phase. onDraw then grows the hint to that target over 130 ms on an accelerating
 * curve and shrinks it toward 1 over 500 ms on a decelerating curve, invalidating every frame
 * until finished.
 */
package com.lenovo.anyshare.search.speech;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnero.widget.materialprogressbar.MaterialProgressBar;

import java.util.Random;

import video.watchit.R;

public class SpeechRecAnimView extends FrameLayout {

    /**
     * Targets from onVolumeChanged (0.7 to 1) are multiplied by this before being applied, so
     * animated values of currentScale are in multiplied units.
     */
    private final float scaleFactor = 1.353f;
    private final float minScale = 1;

    private ImageView ringView;
    private ImageView iconView;

    /**
     * Last scale applied to the hint; both animation phases compare new frames against it.
     */
    private float currentScale;
    private long startTime;
    /**
     * True during the grow phase after a volume change, false while shrinking back.
     */
    private boolean expanding;
    /**
     * Stored without the scaleFactor multiplier; the animation steps multiply by it.
     */
    private float startScale;
    private float targetScale;
    /**
     * Set when shrinking ends, which stops the redraw loop until the next volume change.
     */
    private boolean finished;
    /**
     * While false, onDraw draws no animation frame.
     */
    private boolean running;
    private MaterialProgressBar progressBar;

    private View hintView;

    public SpeechRecAnimView(Context context) {
        this(context, null);
    }

    public SpeechRecAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechRecAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Children are added bottom to top: hint, ring, then icon and spinner, which share iconParams
     * and so overlap in the same slot. The icon starts hidden, so the view opens in its progress
     * state.
     */
    private void initViews(Context context) {
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        backgroundParams.gravity = Gravity.CENTER;
        hintView = new ImageView(context);
        hintView.setBackgroundResource(R.drawable.aik);
        hintView.setLayoutParams(backgroundParams);
        addView(hintView);

        LayoutParams ringParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.m_), getResources().getDimensionPixelSize(R.dimen.m_), Gravity.CENTER);
        ringParams.gravity = Gravity.CENTER;
        ringView = new ImageView(context);
        ringView.setBackgroundResource(R.drawable.aii);
        ringView.setLayoutParams(ringParams);
        addView(ringView);

        LayoutParams iconParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.jd), getResources().getDimensionPixelSize(R.dimen.jd), Gravity.CENTER);
        iconParams.gravity = Gravity.CENTER;
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.aim);
        iconView.setLayoutParams(iconParams);
        iconView.setVisibility(View.GONE);
        addView(iconView);

        progressBar = new MaterialProgressBar(context);
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.hm)));
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        addView(progressBar, iconParams);

        // A FrameLayout skips onDraw by default; without this the animation loop never runs.
        setWillNotDraw(false);
    }

    /**
     * Compares in unmultiplied units: a current scale of 1.353 (a full 1.0 pulse) rejects any
     * target below 1.0.
     */
    private boolean exceedsScale(float scale) {
        return currentScale / scaleFactor > scale;
    }

    private void setHintScale(float scale) {
        hintView.setScaleX(scale);
        hintView.setScaleY(scale);
        currentScale = scale;
    }

    /**
     * Also restores the active ring drawable and resets the hint to 1, but leaves running as it
     * was.
     */
    public void showProgress() {
        ringView.setBackgroundResource(R.drawable.aii);
        iconView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setHintScale(minScale);
    }

    /**
     * Resets neither the hint scale nor invalidates, so drawing resumes on the next invalidation,
     * such as the one in onVolumeChanged.
     */
    public void showIcon() {
        running = true;
        ringView.setBackgroundResource(R.drawable.aii);
        iconView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.aim);
    }

    /**
     * Stops the animation but leaves the ring drawable and hint scale as they are.
     */
    public void hideIconShowProgress() {
        running = false;
        progressBar.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
    }

    /**
     * Swaps the ring and icon to their idle drawables, stops animating and returns the hint to
     * scale 1.
     */
    public void showIdle() {
        running = false;
        ringView.setBackgroundResource(R.drawable.aij);
        iconView.setImageResource(R.drawable.ail);
        progressBar.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        setHintScale(minScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }

        if (finished) {
            return;
        }

        long duration = System.currentTimeMillis() - startTime;

        if (expanding) {
            animateAccelerate(duration);
        } else {
            animateDecelerate(duration);
        }

        invalidate();
    }

    /**
     * Shrinks from targetScale*1.353 to 1 over 500 ms. With targetScale 1 at 250 ms the curve
     * gives 0.75, so scale = 1 + 0.353*0.25 ≈ 1.088.
     */
    private void animateDecelerate(long duration) {
        long fullDuration = 500;
        float start = (targetScale) * scaleFactor;
        float end = 1;

        float progress = new DecelerateInterpolator().getInterpolation(duration / (float) fullDuration);
        float scale = end + (start - end) * (1 - progress);
        // The hint never grows while shrinking; a larger computed value ends the phase instead.
        if (scale > currentScale) {
            finished = true;
            return;
        }

        // Reaching rest size ends the loop without applying the value.
        if (scale <= 1) {
            finished = true;
            return;
        }

        setHintScale(scale);
    }

    /**
     * Grows from startScale*1.353 to targetScale*1.353 over 130 ms. With startScale 0.7 and target
     * 1 the range is 0.947 to 1.353, and at 65 ms progress 0.25 gives ≈ 1.049.
     */
    private void animateAccelerate(long duration) {
        long fullDuration = 100 + 30;

        float start = startScale * scaleFactor;
        float end = targetScale * scaleFactor;
        float progress = new AccelerateInterpolator().getInterpolation(duration / (float) fullDuration);
        float scale = start + (end - start) * progress;

        // Skips frames that would shrink the hint, so it stays at the larger current scale.
        if (scale < currentScale) return;

        boolean expandFinished;
        // Clamps overshoot once progress passes 1, so the hint stops exactly at the target.
        if (scale >= end) {
            expandFinished = true;
            scale = end;
        } else {
            expandFinished = false;
        }

        setHintScale(scale);

        // Switches to the shrink phase and restarts the clock, so the 500 ms decay is timed from
        // the peak.
        if (expandFinished) {
            expanding = false;
            startTime = System.currentTimeMillis();
        }

    }

    /**
     * Maps volume to a target: below 3 gives 0.7, 3 to 7 gives a random value from 0.7 up to 0.9,
     * and above 7 a random value from 0.9 up to 1.
     */
    public void onVolumeChanged(float volume) {
        float sc = 0;
        //below 3
        if (volume < 3) {
            sc = 0.7f;
            //from 3 to 7
        } else if (volume >= 3 && volume <= 7) {
            sc = 0.7f + new Random().nextFloat();
            if (sc > 0.9f) sc = 0.9f;
            //above 7
        } else {
            sc = new Random().nextFloat() + 0.9f;
            if (sc > 1f) sc = 1f;
        }

        // A target below the current size is dropped, so a quieter level never cuts a larger pulse
        // short; for example, current 1.353 rejects 0.9.
        if (exceedsScale(sc)) {
            return;
        }

        // Clears finished and requests a draw, restarting the onDraw loop if it had stopped.
        finished = false;
        invalidate();

        // Converts the current scale back to unmultiplied units, so the grow phase starts exactly
        // where the hint is now.
        startScale = currentScale / scaleFactor;
        targetScale = sc;
        startTime = System.currentTimeMillis();
        expanding = true;
    }
}
