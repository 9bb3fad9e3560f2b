package com.renvelix.main.home.widgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.abs
import kotlin.math.min

/**
 * Draws a rounded rectangle or a circle with a solid or horizontal-gradient fill over a blurred
 * shadow. The shape is inset from the bounds by shadowRadius so the blur fits inside them.
 */
class ShadowDrawable private constructor(
    private val shape: Int,
    private val colors: IntArray?,
    private val radius: Int,
    shadowColor: Int,
    private val shadowRadius: Int,
    private val offsetX: Int,
    private val offsetY: Int
) : Drawable() {

    private val shadowRect by lazy { RectF() }
    private val paint: Paint

    init {
        paint = Paint()
        // The shadow paint's own color is transparent, so only its shadow layer shows. The fill is
        // drawn separately in draw().
        paint.color = Color.TRANSPARENT
        paint.isAntiAlias = true
        paint.setShadowLayer(shadowRadius.toFloat(), offsetX.toFloat(), offsetY.toFloat(), shadowColor)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }

    override fun draw(canvas: Canvas) {
        val temp = Paint()
        if (colors != null) {
            if (colors.size == 1) {
                temp.color = colors[0]
            } else {
                // Both ends share one y, so the gradient runs purely left to right across the
                // shape.
                temp.shader = LinearGradient(shadowRect.left, shadowRect.height() / 2,
                    shadowRect.right, shadowRect.height() / 2,
                    colors, null, Shader.TileMode.CLAMP)
            }
        }
        temp.isAntiAlias = true

        // Only RECTANGLE (1) draws a rounded rect. Any other value draws a circle whose radius is
        // half the shorter side, e.g. 100x60 gives 30.
        if (shape == 1) {
            //先画阴影，再画填充色
            canvas.drawRoundRect(shadowRect, radius.toFloat(), radius.toFloat(), paint)
            canvas.drawRoundRect(shadowRect, radius.toFloat(), radius.toFloat(), temp)
        } else {
            canvas.drawCircle(shadowRect.centerX(), shadowRect.centerY(),
                abs(min(shadowRect.width(), shadowRect.height()) / 2), paint)
            canvas.drawCircle(shadowRect.centerX(), shadowRect.centerY(),
                abs(min(shadowRect.width(), shadowRect.height()) / 2), temp)
        }
    }

    /**
     * Alpha reaches only the shadow paint, not the fill.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // The shape is shifted against the shadow offset to keep the shadow inside the bounds,
        // e.g. bounds 0,0,200,100 with shadowRadius 18 and offsetY 4 give rect 18,14,182,78.
        shadowRect.set((left + shadowRadius - offsetX).toFloat(), (top + shadowRadius - offsetY).toFloat(),
            (right - shadowRadius - offsetX).toFloat(), (bottom - shadowRadius - offsetY).toFloat())
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    class Builder {
        private var shape: Int = RECTANGLE
        /**
         * There is a single slot, so addColor replaces the color rather than appending. build()
         * therefore always yields a solid fill, and the default 0 is transparent.
         */
        private val colors: IntArray = IntArray(1)
        private var shadowColor: Int = Color.parseColor("#4d000000")
        private var shadowRadius: Int = 18
        private var radius: Int = 12
        private var offsetX: Int = 0
        private var offsetY: Int = 0

        fun addColor(color: Int): Builder {
            this.colors[0] = color
            return this
        }

        fun shadowColor(color: Int): Builder {
            shadowColor = color
            return this
        }

        fun shadowRadius(radius: Int): Builder {
            shadowRadius = radius
            return this
        }

        fun radius(radius: Int): Builder {
            this.radius = radius
            return this
        }

        fun build(): ShadowDrawable {
            return ShadowDrawable(shape, colors, radius, shadowColor, shadowRadius, offsetX, offsetY)
        }
    }

    companion object {
        /**
         * 圆角
         */
        const val RECTANGLE = 1
    }
}
