/*
 * A popup view added to the screen through an OverlayManager. show adds the view and, if the add
 * succeeds, plays a slide animation on its inner child. When that animation ends,
 * TipsAnimatorListener calls hide, and a click on the popup itself also hides it. scheduleShow
 * defers show through TaskExecutor. The shown flag is set only on a successful add and cleared
 * only on a successful remove, so repeated show or hide calls do nothing.
 */
package com.talnero.rateui.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import funu.AnimatorGroup;
import funu.OverlayManager;
import funu.PropertyAnimator;
import funu.TaskExecutor;

import video.watchit.R;

public class TipsPopupView extends FrameLayout implements View.OnClickListener {

    private OverlayManager tipsManager;
    private boolean shown = false;

    public TipsPopupView(Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.i5, this);

        this.tipsManager = new OverlayManager(context.getApplicationContext());
        this.setOnClickListener(this);
    }

    public void show() {
        if (this.shown) {
            return;
        }

        // If addView fails, shown stays false and no animation runs, so a later show can try
        // again.
        if (this.tipsManager != null && this.tipsManager.addView(this)) {
            this.shown = true;
            playSlideAnimation(this.findViewById(R.id.y1));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this) {
            hide();
        }
    }

    public void scheduleShow(long delayMillis) {
        // The 0 and delayMillis are handed to TaskExecutor.execute. ScheduledShowTask then calls
        // show, which returns at once if the popup is already shown.
        TaskExecutor.execute(new ScheduledShowTask(this), 0, delayMillis);
    }

    public void hide() {
        if (!this.shown) {
            return;
        }

        if (this.tipsManager != null && this.tipsManager.removeView(this)) {
            this.shown = false;
        }
    }

    // Bounces the view up and back twice, then hides the popup.
    private void playSlideAnimation(final View view) {
        if (view == null) {
            return;
        }

        // A negative translationY moves the child up, so it rises by this dimension over 600 ms
        // and returns to rest over 400 ms.
        float offsetY = getContext().getResources().getDimension(R.dimen.uz);

        final PropertyAnimator showAnimator = PropertyAnimator.ofFloat(view, "translationY", 0, -offsetY);
        showAnimator.setInterpolator(new AccelerateInterpolator());
        showAnimator.setDuration(600);

        PropertyAnimator offsetAnimator = PropertyAnimator.ofFloat(view, "translationY", -offsetY, 0);
        offsetAnimator.setInterpolator(new DecelerateInterpolator());
        offsetAnimator.setDuration(400);

        AnimatorGroup set1 = new AnimatorGroup();
        set1.playSequence(showAnimator, offsetAnimator);

        AnimatorGroup set2 = new AnimatorGroup();
        set2.playSequence(showAnimator, offsetAnimator);

        AnimatorGroup set3 = new AnimatorGroup();
        set3.playSequence(set1, set2);

        set3.addListener(new TipsAnimatorListener(this));
        set3.start();

    }

}
