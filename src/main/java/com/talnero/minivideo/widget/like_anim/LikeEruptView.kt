/*
 * Overlay view that spawns bursts of EruptParticle at given points and animates them on a 30 ms
 * handler loop. emitAt adds particles and starts the loop only once. Each refresh invalidates the
 * view, and onDraw advances every active particle by a fixed 30 ms and draws it. When no particle
 * is active, the handler resets the view and calls the end listener. Detaching stops the loop and
 * drops the config's cached bitmaps.
 */
package com.talnero.minivideo.widget.like_anim

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import java.lang.ref.WeakReference
import java.util.LinkedList

class LikeEruptView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null, defStyleAttr: Int = 0
) : View(ctx, set, defStyleAttr) {

    /**
     * Ensures only one refresh chain runs; set on the first emit and cleared by reset() or a
     * detach, which stops the chain.
     */
    private var scheduled = false

    /**
     * Ordered oldest first; spawnParticles trims from the head.
     */
    private val particles = LinkedList<LikeAnimItem>()

    private var spawnCount = 5

    private var maxParticles = 50
    private val handler = EruptHandler(this)
    private var config = EruptConfig.ConfigFactory.createDefault(resources)
    private var animEndListener: OnAnimEndListener? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeMessages(MSG_REFRESH_AUTO)
        scheduled = false
        config.clearCache()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            // Particles advance by a fixed 30 ms per draw, not by real elapsed time, so animation
            // speed follows how often the view is drawn. Inactive particles stay in the list until
            // reset.
            val active = particles.filter { it.isActive() }
            active.forEach {
                it.update(30)
                it.draw(canvas)
            }
        }
    }

    fun interface OnAnimEndListener {
        fun onAnimEnd()
    }

    fun setAnimEndListener(listener: OnAnimEndListener) {
        animEndListener = listener
    }

    /**
     * 设置粒子配置
     */
    fun setConfig(config: EruptConfig) {
        this.config = config
    }

    private fun resetAndPostEnd() {
        reset()
        // Posted so the listener runs after the reset, on a later pass of the main thread queue.
        post { animEndListener?.onAnimEnd() }
    }

    /**
     * 每30ms刷新一次，粒子全部结束后重置并回调
     */
    class EruptHandler(ref: LikeEruptView) : Handler(Looper.getMainLooper()) {

        /**
         * Weak so that pending delayed messages do not keep a detached view alive.
         */
        private val viewRef = WeakReference<LikeEruptView>(ref)

        fun dispatchMessageDirect(message: Message) {
            super.dispatchMessage(message)
        }

        override fun dispatchMessage(msg: Message) {
            // Every message goes through EruptHandlerDispatcher; dispatchMessageDirect exposes the
            // standard dispatch, which reaches handleMessage.
            EruptHandlerDispatcher.dispatch(this, msg)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_REFRESH_AUTO -> {
                    viewRef.get()?.postInvalidate()
                    // Reschedules while particles are active. If the view is gone or every
                    // particle has ended, the elvis branch sends MSG_END_AUTO instead.
                    viewRef.get()?.takeIf { it.hasActiveParticles() }?.let {
                        sendEmptyMessageDelayed(MSG_REFRESH_AUTO, 30)
                    } ?: sendEmptyMessage(MSG_END_AUTO)
                }
                MSG_END_AUTO -> viewRef.get()?.resetAndPostEnd()
            }
        }
    }

    private fun hasActiveParticles(): Boolean {
        return particles.any { it.isActive() }
    }

    /**
     * 生成粒子
     */
    fun emitAt(x: Float, y: Float) {
        spawnParticles(x, y)
        if (scheduled.not()){
            handler.sendEmptyMessageDelayed(MSG_REFRESH_AUTO,30)
            scheduled = true
        }
    }

    private fun spawnParticles(x: Float, y: Float) {
        for (i in 0 until spawnCount) {
            // Removing one particle before each add holds the list at maxParticles + 1: at 51 the
            // head is dropped, then the new particle makes 51 again.
            if (particles.size > maxParticles){
                particles.removeFirst()
            }
            val particle = EruptParticle()
            particle.setStart(x, y)
            particle.configure(config)
            particles.add(particle)
        }
    }

    /**
     * 清空
     */
    fun reset() {
        // With no particles this returns early, leaving any pending refresh and the scheduled flag
        // unchanged.
        if (particles.isEmpty()) return
        handler.removeMessages(MSG_REFRESH_AUTO)
        this.scheduled=false
        particles.clear()
        invalidate()
    }

}

/**
 * Message codes used by emitAt, reset and EruptHandler, private to this file.
 */
private const val MSG_REFRESH_AUTO = 100
private const val MSG_END_AUTO = 101
