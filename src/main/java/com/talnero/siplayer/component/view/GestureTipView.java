package com.talnero.siplayer.component.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The tip over the player that a gesture shows (the position a drag seeks to, the volume or the
 * brightness): it pops in, stays a moment after its animation and fades out. Its handler plays the
 * animators (1), starts the fade (2) and hides it at once (3).
 */
public class GestureTipView extends FrameLayout {
    static final int MSG_SHOW = 1;
    static final int MSG_HIDE_ANIMATION = 2;
    static final int MSG_HIDE = 3;

    Handler handler;
    private final TextView textView;
    private Animator fadeAnimator;

    public GestureTipView(Context context) {
        this(context, null);
    }

    public GestureTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        handler = new GestureTipHandler(this);
        setVisibility(GONE);
    }

    /** Shows the text, after any tip still waiting to go. */
    public void show(CharSequence text) {
        textView.setText(text);
        handler.removeCallbacksAndMessages(null);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        setAlpha(1f);
        setVisibility(VISIBLE);
        handler.sendEmptyMessage(MSG_SHOW);
    }

    /** Hides the tip now. */
    public void hide() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_HIDE);
    }

    Animator createEnterAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, SCALE_X, 0.8f, 1.1f), ObjectAnimator.ofFloat(this, SCALE_Y, 0.8f, 1.1f));
        set.setDuration(150);
        return set;
    }

    Animator createExitAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, SCALE_X, 1.1f, 1f), ObjectAnimator.ofFloat(this, SCALE_Y, 1.1f, 1f));
        set.setDuration(100);
        return set;
    }

    /** Plays the pop, then lets {@link GestureTipHideListener} schedule the hide. */
    void playAnimators(Animator enter, Animator exit) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(enter, exit);
        set.addListener(new GestureTipHideListener(this));
        set.start();
    }

    void scheduleHide(long delayMs) {
        handler.sendEmptyMessageDelayed(MSG_HIDE_ANIMATION, delayMs);
    }

    void startHideAnimation() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f);
        fade.setDuration(200);
        fadeAnimator = fade;
        fade.start();
        handler.sendEmptyMessageDelayed(MSG_HIDE, 200);
    }
}
