/*
 * Holds the settings for one burst of like particles: an angle range, a lifetime, a distance and a
 * list of drawable ids. Each bitmap is decoded on first use and kept by its list index. Setters
 * return the same instance so calls chain, as createDefault does. EruptParticle.configure then
 * draws one angle, distance and icon per particle. clearCache drops the decoded bitmaps, so the
 * next nextIcon call decodes again.
 */
package com.talnero.minivideo.widget.like_anim

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.SparseArray
import funu.DensityUtils2
import kotlin.random.Random
import video.watchit.R

class EruptConfig(private val resources: Resources) {

    /**
     * 角度控制
     */
    private var angleMax: Int = 360
    private var angleMin: Int = 180

    /**
     * 时间
     */
    private var duration: Long = 800L

    /**
     * 图片
     */
    private val iconIds = ArrayList<Int>()
    private val iconCache = SparseArray<Bitmap>()

    fun setAngleMax(angleMax: Int): EruptConfig {
        this.angleMax = angleMax
        return this
    }

    fun setAngleMin(angleMin: Int): EruptConfig {
        this.angleMin = angleMin
        return this
    }

    /**
     * The result runs from angleMin up to angleMax, excluding angleMax; with the defaults of 240
     * and 330 it is 240..329. angleMax must exceed angleMin, because nextInt rejects a bound of
     * zero or less.
     */
    fun randomAngle(): Int {
        return Random.nextInt(angleMax - angleMin) + angleMin
    }

    fun nextIcon(): Bitmap {
        // Draws a value in 0..2n and folds it onto 0..n-1; with 10 icons that is 0..20 mod 10. At
        // least one icon must have been added, or the modulo divides by zero.
        val id = Random.nextInt(iconIds.size * 2 + 1) % iconIds.size
        val bm = iconCache[id]
        return bm ?: run {
            // The cache is keyed by list index, so an id added twice is decoded once for each
            // index.
            val bitmap = BitmapFactory.decodeResource(resources, iconIds[id])
            iconCache.put(id, bitmap)
            bitmap
        }
    }

    fun randomDistance(): Int {
        return DensityUtils2.dpToPx((550 + Random.nextInt(50)).toDouble())
    }

    fun getDuration(): Long {
        return duration
    }

    fun addIcons(vararg icons: Int): EruptConfig {
        if (icons.isNotEmpty()) {
            iconIds += icons.asList()
        }
        return this
    }

    fun getMaxHeight(): Int {
        return DensityUtils2.dpToPx(760.0)
    }

    fun setDuration(duration: Long): EruptConfig {
        this.duration = duration
        return this
    }

    fun clearCache() {
        iconCache.clear()
    }

    companion object ConfigFactory {

        fun createDefault(res: Resources): EruptConfig {
            return EruptConfig(res).addIcons(
                R.drawable.xj,
                R.drawable.xl,
                R.drawable.xm,
                R.drawable.xn,
                R.drawable.xo,
                R.drawable.xp,
                R.drawable.xq,
                R.drawable.xr,
                R.drawable.xs,
                R.drawable.xk
            ).setAngleMax(330)
                .setAngleMin(240)
                .setDuration(800)
        }
    }

}
