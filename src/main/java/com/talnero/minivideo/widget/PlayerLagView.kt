/*
 * A tappable tip bar that names another resolution when playback lags. bind decides from the item,
 * the current resolution and the stats source whether the tip is wanted. setActive(true) then
 * posts autoHideRunnable after 3 seconds, at most once; setActive(false) or dismiss hides the bar
 * and cancels both posted runnables. hideView resets the visibility, showing and scheduled flags
 * together.
 */
package com.talnero.minivideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talnero.entity.item.SZItem
import com.talnero.setThrottledClickListener
import video.watchit.R
import java.util.Locale
import funu.PveStatsBuilder

class PlayerLagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val tipView: TextView
    private val buttonView: TextView
    private var shouldShow = false
    var listener: LagListener? = null
    val hideRunnable: Runnable
    private val autoHideRunnable: Runnable
    /**
     * Stops a second post of autoHideRunnable; hideView clears it.
     */
    private var autoHideScheduled = false
    var showing = false
    var sourceName: String? = null
    private companion object {
        /**
         * The switch is evaluated on first access and cached for the class.
         */
        val featureEnabled: Boolean by lazy(PlayerLagShowSwitch)
    }
    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.mq, this, true)
        setBackgroundResource(R.drawable.j1)
        tipView = findViewById(R.id.awh)
        buttonView = findViewById(R.id.g3)

        setThrottledClickListener(PoorNetworkClickListener(this, context))
        hideRunnable = LagHideTask(this)
        autoHideRunnable = LagShowTask(this, context)
    }

    fun dismiss() {
        shouldShow = false
        hideView()
    }

    fun scheduleAutoHide() {
        if (shouldShow && !autoHideScheduled) {
            postDelayed(autoHideRunnable, 3000)
            autoHideScheduled = true
        }
    }

    fun bind(item: SZItem?, currentResolutionTag: String?, l: LagListener?) {
        if (!featureEnabled || item == null) {
            dismiss()
            return
        }
        listener = l
        val source = listener?.getStatsBuilder()?.toString()
        // Items whose stats path contains either of these two segments never get the tip.
        if (source != null && (source.contains("/m_subs") || source.contains("/author/posts"))) {
            dismiss()
            return
        }

        // A null resolution tag, auto mode or an empty source list hides the view at once and
        // clears shouldShow.
        val safeResolution = currentResolutionTag ?: run {
            this@PlayerLagView.shouldShow = false
            this@PlayerLagView.visibility = View.GONE
            return
        }
        if (safeResolution.lowercase(Locale.US) == "auto" || item.videoSourceList.isNullOrEmpty()) {
            this@PlayerLagView.shouldShow = false
            this@PlayerLagView.visibility = View.GONE
            return
        }

        // Works on a reversed copy, so the item's own list keeps its order across binds.
        val sources = item.videoSourceList.reversed()
        var show = false
        // Needs at least two sources. Example: list [360p, 720p] with current 360p reverses to
        // [720p, 360p]; the tip names 720p and show becomes true.
        if (sources.isNotEmpty() && sources.size != 1) {
            sourceName = sources[0].resolution
            tipView.setText(resources.getString(R.string.a5w, sourceName))
            if (!safeResolution.equals(sources[0].resolution, ignoreCase = true)) {
                show = true
            }
        }
        // On this path bind only records the decision and leaves visibility unchanged.
        shouldShow = show
    }

    fun hideView(force: Boolean = true) {
        // With force false, only a visible view is hidden.
        if (force || visibility == View.VISIBLE) {
            visibility = View.GONE
            autoHideScheduled = false
            showing = false
            removeCallbacks(autoHideRunnable)
            removeCallbacks(hideRunnable)
        }
    }

    /**
     * The player's state moved on (active) and the tip may show after its delay; a touch on the
     * video (not active) hides a shown tip.
     */
    fun setActive(active: Boolean) {
        if (active) {
            scheduleAutoHide()
        } else {
            hideView(false)
        }
    }

    interface LagListener {
        fun getStatsBuilder(): PveStatsBuilder?
        fun onLagAction(msg: String, isResolution: Boolean)
    }
}
