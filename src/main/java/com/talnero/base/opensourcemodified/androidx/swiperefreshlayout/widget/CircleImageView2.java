/*
 * Round spinner image that draws its own circular background and can spin without end. From
 * Lollipop the platform draws the shadow from elevation; on older platforms a ShadowOval paints a
 * radial-gradient shadow, and the view pads and enlarges itself by the shadow radius. A repeating
 * ValueAnimator drives the spin through CircleAnimatorUpdateListener, which calls
 * setRotationFraction. start and stop run and cancel that animator, while setProgress sets the
 * angle directly. View animation start and end events are passed on to an optional listener.
 */
package com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import video.watchit.R;

class CircleImageView2 extends AppCompatImageView {

    /**
     * Optional receiver for view animation start and end events; while it is null they are not
     * passed on.
     */
    private Animation.AnimationListener listener;
    /**
     * Shadow size in pixels, 3.5dp; only the pre-elevation path uses it, for padding, the measured
     * size and the drawn shadow.
     */
    int shadowRadius;
    /**
     * Set once in initAnimator during construction, so start and stop can rely on it being
     * non-null.
     */
    ValueAnimator animator;
    static LinearInterpolator INTERPOLATOR = new LinearInterpolator();

    CircleImageView2(Context context, int color) {
        super(context);
        init(color);
    }

    private void init(int color) {
        final float density = getContext().getResources().getDisplayMetrics().density;
        // The int casts truncate: at density 2 the offset is 3px down and 0px sideways, and
        // shadowRadius is 7px.
        final int shadowYOffset = (int) (density * 1.75f);
        final int shadowXOffset = (int) (density * 0.0f);
        shadowRadius = (int) (density * 3.5f);

        ShapeDrawable circle;
        // From Lollipop the platform draws a shadow from the 4dp elevation, so a plain oval is
        // enough.
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, density * 4.0f);
        } else {
            OvalShape oval = new ShadowOval(shadowRadius);
            circle = new ShapeDrawable(oval);
            // On these older platforms, shadow layers on shapes are drawn only by software
            // rendering, so the view is given a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());

            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, 0x1E000000);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        // The fill colour is set after either branch, so both kinds of background use the caller's
        // colour.
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);

        initAnimator();

        setImageResource(R.drawable.afc);
    }

    private void initAnimator() {
        // Runs 0 to 1 in 600ms, restarting forever with a linear interpolator, so the view turns
        // once every 600ms at constant speed.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new CircleAnimatorUpdateListener(this));
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(Animation.RESTART);
        animator.setDuration(600);
        animator.setInterpolator(INTERPOLATOR);
        this.animator = animator;
    }

    private boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Without elevation the view grows by the shadow radius on each side: a 40px image
            // with a 7px radius measures 54px.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only recolours the circle drawable rather than replacing the background; any background
        // that is not a ShapeDrawable is left as it is.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    public void start() {
        animator.start();
    }

    void setRotationFraction(float fraction) {
        // Maps a 0..1 fraction to degrees, so 0.25 gives 90 degrees and 1 gives a full turn.
        float rotation = fraction * 360;
        setRotation(rotation);
    }

    public void stop() {
        animator.cancel();
    }

    public void setProgress(float progress) {
        // Uses the same fraction-to-degrees mapping as the animator, so a stopped spinner can be
        // set to match it.
        setRotationFraction(progress);
    }

    @Override
    public void onAnimationEnd() {
        // Passes the view's current animation on to the registered listener, if there is one.
        super.onAnimationEnd();
        if (listener != null) {
            listener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (listener != null) {
            listener.onAnimationStart(getAnimation());
        }
    }

    /**
     * Oval used before elevation existed; it paints a gradient shadow ring and then the fill
     * circle inside it.
     */
    private class ShadowOval extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();

        ShadowOval(int shadowRadius) {
            // Writes the outer view's field, which initGradient and draw then read.
            CircleImageView2.this.shadowRadius = shadowRadius;
            // The gradient is built again in onResize once the shape has its real size.
            initGradient((int) rect().width());
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            initGradient((int) width);
        }

        private void initGradient(int width) {
            int v;
            // Centres the gradient at half the width on both axes and fades it from the dark stop
            // to transparent over shadowRadius pixels.
            gradient = new RadialGradient(v = width / 2, v, shadowRadius,
                    new int[] { 0x3D000000, 0x00000000 }, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleImageView2.this.getWidth();
            final int viewHeight = CircleImageView2.this.getHeight();
            final int halfWidth = viewWidth / 2;
            float v = halfWidth;
            // The shadow circle has half the view width as its radius and the fill is shadowRadius
            // smaller, so at width 54 and radius 7 the shadow ring spans radius 20 to 27.
            canvas.drawCircle(v, viewHeight / 2, v, shadowPaint);
            canvas.drawCircle(v, viewHeight / 2, halfWidth - shadowRadius, paint);
        }
    }
}
