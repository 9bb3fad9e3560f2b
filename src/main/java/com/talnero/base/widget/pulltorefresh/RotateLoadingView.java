/*
 * A loading icon that turns with the pull distance through update, and spins without end after
 * start until reset clears the animation.
 */
package com.talnero.base.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import funu.ViewAnimCompat;

import video.watchit.R;

public class RotateLoadingView extends ImageView implements LoadingIndicator {
	private RotateAnimation rotateAnimation;
	
	public RotateLoadingView(Context context) {
		this(context, null, 0);
	}
	
	public RotateLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimation();
	}
	
	private void initAnimation() {
		// Turns from 0 to 359 degrees around the view's center, taking 500 ms per turn at a
		// constant speed and restarting forever.
		rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(500);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		setImageResource(R.drawable.afc);
	}

	@Override
	public void start() {
		if (rotateAnimation != null) {
			startAnimation(rotateAnimation);
		}
	}

	@Override
	public void reset() {
		// Stops only the spin; the rotation set by update stays until the next update.
		clearAnimation();
	}

	@Override
	public void update(int dy, int refreshDistance)
	{
		// The rotation rises quadratically with dy: dy 0 gives 0 degrees, dy equal to
		// refreshDistance gives ratio 0.5 and (1 - 0.25) * 720 = 540 degrees, and twice
		// refreshDistance gives 720.
		float ratio = 1.0F - dy / (refreshDistance * 2.0F);
		ViewAnimCompat.setRotationCompat(this, (1.0F - ratio*ratio) * 720.0F);
	}
}
