/*
 * Models one icon in the burst. configure turns the config's random angle and distance into a
 * velocity. update advances an elapsed clock and recomputes position, fade and scale, and draw
 * renders the bitmap through a matrix. setStart and configure must both run before update, which
 * does nothing until a bitmap is set. Once elapsed reaches the lifetime, the particle reports
 * itself inactive.
 */
package com.talnero.minivideo.widget.like_anim

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import funu.ScaleUtils
import kotlin.math.cos
import kotlin.math.sin

class EruptParticle : LikeAnimItem {

    private var bitmap: Bitmap? = null

    private var x: Float = 0f

    private var y: Float = 0f

    private var startX: Float = 0f
    private var startY: Float = 0f

    private var elapsed: Long = 0L
    private var pivotX: Float = 0f
    private var pivotY: Float = 0f
    private var vx: Double = 0.0
    private var vy: Double = 0.0

    private var lifeTime: Long = 1000

    private var angle: Double = 270.0
    private var speed: Double = 100.0

    private var gravity: Int = 1800

    private val paint: Paint by lazy { Paint() }

    private val matrix: Matrix by lazy { Matrix() }

    private var active = true

    private var scale = 1.0f

    /**
     * 设置开始位置
     */
    fun setStart(x: Float, y: Float) {
        this.startX = x
        this.startY = y
    }

    override fun draw(canvas: Canvas) {
        val bitmap = bitmap ?: return
        matrix.reset()
        matrix.postScale(scale, scale, pivotX, pivotY)
        matrix.postTranslate(x, y)
        canvas.drawBitmap(bitmap, matrix, paint)
    }

    override fun isActive(): Boolean {
        return active
    }

    fun configure(config: EruptConfig?) {
        config ?: return
        angle = config.randomAngle().toDouble()
        speed = config.randomDistance().toDouble()
        bitmap = config.nextIcon()
        lifeTime = config.getDuration()
        gravity = config.getMaxHeight()
        // The angle is in degrees. On a canvas where y grows downward, 240..329 gives a negative
        // vy, so the icon first rises. It drifts left below 270 and right above it.
        vx = speed * cos(Math.toRadians(angle))
        vy = speed * sin(Math.toRadians(angle))
        pivotX = (bitmap?.width ?: 0) / 2.0f
        pivotY = (bitmap?.height ?: 0) / 2.0f
    }

    override fun update(delta: Long) {
        val bitmap = bitmap ?: return
        elapsed += delta
        if (elapsed >= lifeTime) {
            active = false
            return
        }
        // progress is a 0..1 fraction of the lifetime, so vx and vy are total displacements over
        // the lifetime rather than per-second speeds.
        val progress = elapsed.toDouble() / lifeTime
        // The icon stays opaque until 65% of the lifetime and then fades linearly; at progress
        // 0.8, alpha is 51.
        val alpha = if (progress < 0.65) 255 else ((1.0 - progress) * 0xFF).toInt()
        paint.alpha = alpha
        scale = if (progress > 0.18) 1.0f else ScaleUtils.interpolateToFull(0.45f, (progress / 0.18).toFloat())
        if (scale < 0.5f) {
            paint.alpha = 100
        }
        // Subtracting half the bitmap size centres the icon on its path. y also adds
        // gravity·progress²/2, so at 270° the icon ends at startY − speed + gravity/2.
        x = (startX + vx * progress - bitmap.width / 2).toFloat()
        y = (startY + vy * progress + gravity * progress * progress / 2 - bitmap.height / 2).toFloat()
    }
}
