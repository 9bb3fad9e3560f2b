/*
 * Shows a full-screen long-press hint. positionAt places a highlight cutout, a bubble, a Lottie
 * animation and a hand icon around one point. startAnimation runs a counter whose update listener
 * fades the whole guide out near its end. Touches inside the cutout cancel the counter and go to
 * normal handling, while touches elsewhere are consumed.
 */
package com.talnero.minivideo.v2.guide

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.talnero.minivideo.widget.ClipGuideView
import funu.DensityUtils2
import video.watchit.R

class LongPressGuide @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle) {

    companion object {
        /**
         * The counter counts from 0 to DURATION over DURATION milliseconds, so each animated value
         * equals the elapsed milliseconds. The last ANIMATION_DURATION of that span is the fade.
         */
        internal const val DURATION = 5000L
        internal const val ANIMATION_DURATION = 100L
    }

    /**
     * Side length of the square cutout in pixels. Half of it offsets the bubble and the animation
     * from the target point.
     */
    private val clipSize = DensityUtils2.dpToPx(40.0)
    private val clipView: ClipGuideView
    private val bubbleContent: View
    private val animView: LottieAnimationView
    private val handView: View
    private var animator: ValueAnimator = ValueAnimator.ofInt(0, DURATION.toInt())

    init {
        LayoutInflater.from(ctx).inflate(R.layout.m7, this, true)
        clipView = findViewById(R.id.ja)
        bubbleContent = findViewById(R.id.hg)
        animView = findViewById(R.id.a_3)
        handView = findViewById(R.id.a_4)

        animator.duration = DURATION
        animator.addUpdateListener(AlphaUpdateListener(this))
        animator.addListener(LongPressGuideListener(this))
    }

    fun positionAt(x: Float, y: Float) {
        clipView.setHighlightCenter(x, y)
        clipView.setHighlightSize(clipSize.toFloat(), clipSize.toFloat())
        clipView.setCornerRadius(clipSize.toFloat())
        clipView.reset()

        //定位气泡的位置
        val contentParams = bubbleContent.layoutParams as? MarginLayoutParams
        // The bubble sits 38dp plus half the cutout above the point, aligned with the cutout's
        // left edge. Example: with a 120px cutout, y = 500 and 38dp = 114px, topMargin = 500 - 114
        // - 60 = 326.
        contentParams?.topMargin =
            y.toInt() - DensityUtils2.dpToPx(38.0) - clipSize / 2
        contentParams?.leftMargin =
            x.toInt() - clipSize / 2
        bubbleContent.layoutParams = contentParams

        //定位动画的位置
        val animParams = animView.layoutParams as? MarginLayoutParams
        // The same offset is used for top and left. The animation's corner therefore sits up and
        // to the left of the point by half the cutout, less 5dp.
        val shateTopMargin = DensityUtils2.dpToPx(5.0) - clipSize / 2
        animParams?.topMargin = y.toInt() + shateTopMargin
        animParams?.leftMargin = x.toInt() + shateTopMargin
        animView.layoutParams = animParams

        //定位手势的位置
        val btnParams = handView.layoutParams as? MarginLayoutParams
        // The hand's top-left corner is placed exactly on the point.
        btnParams?.topMargin = y.toInt()
        btnParams?.leftMargin = x.toInt()
        handView.layoutParams = btnParams
    }

    fun startAnimation() {
        // Cancelling first restarts the counter from 0, so alpha goes back to 1 on the next frame.
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.start()

        // If the Lottie animation is already playing, it keeps running rather than restarting.
        if (!animView.isAnimating) {
            animView.playAnimation()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            val x = this.x
            val y = this.y
            val currentArea = clipView.currentArea

            // The bounds are strict, so a touch exactly on the cutout's edge is consumed rather
            // than passed on.
            if (currentArea.left < x
                && x < currentArea.right
                && y > currentArea.top
                && y < currentArea.bottom
            ) {
                cancelAnimation()
                return super.onTouchEvent(event)
            }

            // Returning true consumes touches outside the cutout. This return exits onTouchEvent
            // itself, because apply is inline.
            return true
        }

        // Reached only when the event is null.
        return super.onTouchEvent(event)
    }

    /**
     * Only stops the counter. The Lottie animation and the current alpha are left as they are.
     */
    fun cancelAnimation() {
        if (animator.isRunning) {
            animator.cancel()
        }
    }
}
