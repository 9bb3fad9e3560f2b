/*
 * Drives the landscape detail layout while this holder is bound. Binding shows the landscape
 * layout and a 0–1000 progress bar, hides the portrait, status and loading views, and syncs with
 * the current play state. Progress callbacks scale the position and buffered position onto that
 * bar. Unbinding hides the bars, and it keeps the landscape layout only when the next holder is a
 * LandscapeDetailHolder.
 */
package funu

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import video.watchit.R

class LandDetailMarker(host: DetailHost) : BaseDetailHolder(host) {

    private val loadingProgressBar = host.findView(R.id.a5i)
    private val controlProgressBar = host.findView(R.id.a5x) as ProgressBar

    private val landLayout: View = host.findView(R.id.od)

    /**
     * Only an Activity context has a window; any other context, or no context, yields null.
     */
    private fun findDecorView(): View? {
        return host.context?.let {
            if (it is Activity) {
                it.window.decorView
            } else null
        }
    }

    private fun hideSystemUi() {
        if (host.context is Activity) {
            val decorView = findDecorView()
            if (decorView != null) {
                val SDK = Build.VERSION.SDK_INT
                // API levels 12–18 get a single raw flag. Level 19 and later get the
                // immersive-sticky set that hides both the status bar and the navigation bar.
                if (SDK > 11 && SDK < 19) {
                    decorView.systemUiVisibility = 8
                } else if (Build.VERSION.SDK_INT >= 19) {
                    decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                }
            }
        }
    }

    override fun onBind(pre: BaseDetailHolder, state: Int) {
        super.onBind(pre, state)
        ViewVisibilityUtils.setVisibility(landLayout, View.VISIBLE)

        ViewVisibilityUtils.setVisibility(host.portraitLayout, View.GONE)
        ViewVisibilityUtils.setVisibility(host.statusView, View.GONE)
        ViewVisibilityUtils.setVisibility(host.loadingView, View.GONE)

        ViewVisibilityUtils.setVisibility(loadingProgressBar, View.VISIBLE)
        controlProgressBar.visibility = View.VISIBLE
        controlProgressBar.max = MAX_PROGRESS

        // Applies the state passed at bind time, so the status and loading views match playback
        // right away.
        onPlayStateChanged(state)
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {
        super.onFullscreenChanged(isFullscreen)
        hideSystemUi()
    }

    override fun onUnbind(next: BaseDetailHolder) {
        super.onUnbind(next)
        controlProgressBar.visibility = View.GONE
        ViewVisibilityUtils.setVisibility(loadingProgressBar, View.GONE)

        // The landscape layout stays visible when handing over to another landscape holder, which
        // avoids a flicker between them.
        if (next !is LandscapeDetailHolder) {
            ViewVisibilityUtils.setVisibility(landLayout, View.GONE)
        }
    }

    override fun onProgressUpdate(position: Long, bufferedPosition: Long, duration: Long) {
        super.onProgressUpdate(position, bufferedPosition, duration)
        val playProgresss = calcProgress(position, duration)
        val bufferProgress = calcProgress(bufferedPosition, duration)
        controlProgressBar.progress = playProgresss
        controlProgressBar.secondaryProgress = bufferProgress
    }

    private fun calcProgress(current: Long, total: Long): Int {
        // A duration of 0, or Long.MAX_VALUE, gives 0 to avoid division by zero and meaningless
        // ratios. Otherwise, for example, position 30000 of 120000 gives 1000 × 30000 / 120000 =
        // 250.
        return if (total == Long.MAX_VALUE || total == 0L) 0 else (MAX_PROGRESS * current / total).toInt()
    }

    override fun onPlayStateChanged(state: Int) {
        // State 1 starts the loading animation, states 2–5 stop it, and state 6 also tells the
        // host that playback stopped. Any other value changes nothing.
        when (state) {
            1 -> {
                ViewVisibilityUtils.setVisibility(host.statusView, View.GONE)
                host.loadingView?.startLoading()
            }
            2,
            3,
            4,
            5 -> {
                ViewVisibilityUtils.setVisibility(host.statusView, View.GONE)
                host.loadingView?.stopLoading()
            }
            6 -> {
                host.loadingView?.stopLoading()
                host.onPlayStopped()
            }
        }
    }

    companion object {

        private val MAX_PROGRESS = 1000
    }

}
