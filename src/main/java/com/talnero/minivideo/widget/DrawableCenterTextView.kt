/*
 * Centres a text view's text and its left compound drawable by giving both sides the same padding.
 * onSizeChanged stores the new width, resets the stored offset to zero and asks for a redraw;
 * onDraw then measures the widest laid-out line, computes the padding and applies it. It repeats
 * this on later draws while the stored offset is not positive.
 */
package com.talnero.minivideo.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talnero.core.lang.ObjectStore
import video.watchit.R
import kotlin.math.max

class DrawableCenterTextView : AppCompatTextView {
    private var realWidth = 0
    private var paddingOffset: Int? = null

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        try {
            // Recalculate the side padding until a positive offset has been applied for the current width
            if (realWidth == width && (paddingOffset == null || (paddingOffset?.compareTo(0) ?: 0) <= 0)) {
                var textWidth = 0F
                layout?.run {
                    for (line in 0 until lineCount) {
                        val lineRight = getLineRight(line)
                        // Each line's right edge plus a fixed dimension margin; the widest one is
                        // kept.
                        textWidth = max(textWidth, lineRight + ObjectStore.getContext().resources.getDimensionPixelSize(
                            R.dimen.k1))
                    }
                }

                val availableWidth = (width - paddingLeft) - paddingRight
                // Index 0 of compoundDrawables is the left drawable.
                val drawable = compoundDrawables[0]
                val realDrawableWidth = (drawable?.intrinsicWidth ?: 0).toFloat()
                // Example: width 300, no padding, text 100, drawable 24, drawable padding 8 gives
                // (300 - 132) / 2 = 84. The drawable padding counts only when both text and drawable
                // exist.
                val leftPadding = ((availableWidth - (textWidth + realDrawableWidth +
                        ((if (textWidth > 0 && drawable != null) compoundDrawablePadding else 0)).toFloat()
                                )) / 2).toInt()
                // A zero result skips setPadding, which would otherwise request a new layout.
                if (0 != leftPadding) {
                    setPadding(leftPadding, 0, leftPadding, 0)
                }
                // A positive value stops the recalculation on later draws until the size changes
                // again; zero or negative keeps it running.
                paddingOffset = leftPadding
            }
        } finally {
            // In finally, so the text is still drawn if measuring throws.
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.realWidth = w
        paddingOffset = 0
        postInvalidate()
    }
}
