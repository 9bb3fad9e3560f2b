/*
 * Provides a ViewSwitcher that cycles through adapter items on a timer. setAdapter installs a view
 * factory and registers an observer, and startAutoSwitch binds item 0 and posts AutoSwitchTask on
 * the main handler. AutoSwitchTask reads and writes currentIndex, adapter and intervalMillis and
 * reposts itself. Posting stops when the view is detached and resumes when it becomes visible
 * again.
 */
package com.renvelix.main.view

import android.content.Context
import android.database.DataSetObserver
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ViewSwitcher
import java.util.concurrent.TimeUnit

class CustomViewSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewSwitcher(context, attrs), Animation.AnimationListener {

    /**
     * Created on first use and bound to the main looper, so every switch step runs on the UI
     * thread.
     */
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }

    private val dataSetObserver: DataSetObserver = SwitcherDataObserver(this)
    internal var adapter: SwitcherAdapter<Any>? = null

    private val switchTask = AutoSwitchTask(this)

    /**
     * A value of 0 or less means no switch is ever scheduled.
     */
    internal var intervalMillis: Long = 0L

    /**
     * Index of the item shown in the current view.
     */
    internal var currentIndex = -1

    /**
     * Tracks only the in-animation, because the listener is attached only to it.
     */
    private var animating = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAutoSwitch()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val adapter = this.adapter
        if (adapter != null && adapter.hasMultipleItems()) {
            // Removing the task before posting it keeps at most one pending task after repeated
            // visibility changes.
            mainHandler.removeCallbacks(switchTask)
            if (visibility == View.VISIBLE && intervalMillis > 0) {
                mainHandler.postDelayed(switchTask, intervalMillis)
            }
        }
    }

    /**
     * Shows the first item and schedules switching when there is more than one item.
     */
    fun startAutoSwitch() {
        reset()
        displayedChild = 0
        // When no children exist, the factory builds them. The index starts at the displayed
        // child, so they get positions 0 and 1.
        if (childCount == 0) {
            var index = displayedChild
            setFactory {
                adapter!!.makeView(index++)
            }
        }
        val adapter = this.adapter!!
        if (adapter.getCount() > 0) {
            currentIndex = 0
            adapter.bindView(currentIndex, adapter.getItem(currentIndex), currentView)
        }
        // All conditions must hold: more than one item, a positive interval and a set adapter. The
        // call below removes any pending task so that only one stays queued.
        if (adapter.getCount() > 1 && adapter.hasMultipleItems() && intervalMillis > 0) {
            cancelAutoSwitch()
            mainHandler.postDelayed(switchTask, intervalMillis)
        }
    }

    fun restartAutoSwitch() {
        cancelAutoSwitch()
        startAutoSwitch()
    }

    fun <T> setAdapter(adapter: SwitcherAdapter<T>): CustomViewSwitcher {
        if (this.adapter != null || this.adapter != adapter) {
            removeAllViews()
        }
        this.adapter = adapter as SwitcherAdapter<Any>
        // This clears every observer on the new adapter, so it notifies only this switcher.
        this.adapter?.unregisterObservers()
        this.adapter?.registerObserver2(dataSetObserver)
        var index = displayedChild
        // ViewSwitcher calls the factory twice, so makeView receives index and index+1.
        setFactory {
            adapter.makeView(index++)
        }
        return this
    }

    fun setSwitchInterval(interval: Long, unit: TimeUnit): CustomViewSwitcher {
        this.intervalMillis = unit.toMillis(interval)
        return this
    }

    fun setInOutAnimations(
        inAnimationId: Int,
        outAnimationId: Int
    ): CustomViewSwitcher {
        setInAnimation(context, inAnimationId)
        setOutAnimation(context, outAnimationId)
        // The listener is attached only when an in-animation resource was loaded.
        if (inAnimation != null) {
            inAnimation.setAnimationListener(this)
        }
        return this
    }

    fun isAnimating() = animating

    override fun onAnimationStart(animation: Animation?) {
        animating = true
    }

    override fun onAnimationRepeat(animation: Animation?) {
        animating = true
    }

    override fun onAnimationEnd(animation: Animation?) {
        animating = false
    }

    private fun cancelAutoSwitch() {
        mainHandler.removeCallbacks(switchTask)
    }

    /**
     * Exposed so that AutoSwitchTask can repost itself on the same handler.
     */
    internal fun getMainHandler() = mainHandler

    private val mainHandler: Handler
        get() = mainHandlerLazy.value
}
