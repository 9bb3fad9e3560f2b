package com.talnero.minivideo.helper;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The long press on a like button: held past a moment it starts (the big like grows, its style a
 * heart or fire), held to the end it finishes (the video is liked), let go before that it is
 * cancelled. Its steps go to the PressCallback.
 */
public class LongPressOperator implements View.OnTouchListener {
    static final long START_DELAY = 300;
    static final long FINISH_DELAY = 1500;

    /** The steps of a long press. */
    public interface PressCallback {
        void doPressStart();

        void doPressCancel();

        void doPressFinish(View likeView);
    }

    /** The long-press animation: the detail page's (V2) or the landscape player's (IMM). */
    public enum AnimStyle {
        V2_HEART, V2_FIRE, IMM_HEART, IMM_FIRE
    }

    private final View likeButton;
    private final View animView;
    private final PressCallback callback;
    private final boolean landscape;
    private AnimStyle animStyle = AnimStyle.V2_HEART;
    private boolean timerActive;
    private boolean pressed;
    private boolean started;
    private boolean finished;

    private final Runnable startTask = new Runnable() {
        @Override
        public void run() {
            started = true;
            callback.doPressStart();
            likeButton.postDelayed(finishTask, FINISH_DELAY);
        }
    };

    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            timerActive = false;
            started = false;
            finished = true;
            callback.doPressFinish(likeButton);
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public LongPressOperator(View likeButton, View animView, PressCallback callback, boolean landscape) {
        this.likeButton = likeButton;
        this.animView = animView;
        this.callback = callback;
        this.landscape = landscape;
        likeButton.setOnTouchListener(this);
    }

    public void setAnimStyle(AnimStyle style) {
        this.animStyle = style;
    }

    public AnimStyle getAnimStyle() {
        return animStyle;
    }

    /** Whether a press is being timed (held, not yet finished or let go). */
    public boolean isTimerActive() {
        return timerActive;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        likeButton.setPressed(pressed);
    }

    /** Ends a press before its finish: a started one is reported cancelled. */
    public void cancelPress() {
        likeButton.removeCallbacks(startTask);
        likeButton.removeCallbacks(finishTask);
        timerActive = false;
        setPressed(false);
        if (started) {
            started = false;
            callback.doPressCancel();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                timerActive = true;
                finished = false;
                setPressed(true);
                v.postDelayed(startTask, START_DELAY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasStarted = started || finished;
                if (wasStarted) {
                    cancelPress();
                } else if (timerActive) {
                    // A short tap's release is the button's own click, which needs it still pressed.
                    likeButton.removeCallbacks(startTask);
                    timerActive = false;
                }
                // A short tap stays a click; a long press consumes the release.
                return wasStarted;
            default:
                break;
        }
        return false;
    }
}
