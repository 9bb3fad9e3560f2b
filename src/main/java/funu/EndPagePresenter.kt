/*
 * Presents the end-of-play page inside a video card. On bind it hides the host's control layout,
 * cover and bottom bar, then shows the PlayEndView with the request manager, the host item and the
 * card's media item. On unbind it shows the control layout again, hides the view and unbinds it.
 * Host events go through logEvent with numeric codes. The share methods forward numeric action
 * codes to host.performAction, and EndPageActionListener receives this presenter so view actions
 * can reach them.
 */
package funu

import android.view.View
import com.talnero.entity.item.SZItem
import com.talnero.minivideo.v2.ui.header.VideoCardHost
import com.talnero.minivideo.v2.widget.PlayEndView
import video.watchit.R

class EndPagePresenter(val mView: VideoCardHost) : BaseDetailHolder(mView) {
    /**
     * Looked up once at construction. The cast throws if this id resolves to a view of another
     * type.
     */
    private val playEndView = mView.findView(R.id.aik) as PlayEndView

    private fun logPlayStart() {
        host.logEvent(21028)
    }

    private fun logPlayPause() {
        host.logEvent(21029)
    }

    private fun logPlayComplete() {
        host.logEvent(21033)
    }

    private fun logPlayReplay() {
        host.logEvent(21032)
    }

    private fun logPlayResume() {
        host.logEvent(21031)
    }

    private fun logPlayEnd() {
        host.logEvent(21030)
    }

    private fun logPlayExit() {
        host.logEvent(21027)
    }

    override fun onBind(holder: BaseDetailHolder, position: Int) {
        super.onBind(holder, position)
        host.logEvent(21026)
        ViewVisibilityUtils.setVisibility(this.host.controlLayout, View.GONE)
        ViewVisibilityUtils.setVisibility(this.host.coverView, View.GONE)
        ViewVisibilityUtils.setVisibility(this.host.bottomBar, View.GONE)
        ViewVisibilityUtils.setVisibility(this.playEndView, View.VISIBLE)
        val requestManager = host.requestManager
        val szItem = host.szItem
        var item: SZItem? = null
        // The card is read only when the host is a VideoCardHost. Otherwise item stays null and
        // bindData receives null for it.
        val card = (host as? VideoCardHost)?.card
        if (card != null) {
            item = card.mediaItem
        }
        playEndView.bindData(requestManager, szItem, item, EndPageActionListener(this))
    }

    /**
     * Logs the same code as onBind on every visibility change, whether the view is shown or
     * hidden.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        host.logEvent(21026)
    }

    /**
     * Stopping cancels the end view's pending work but leaves it bound and visible.
     */
    override fun onStop() {
        super.onStop()
        this.playEndView.cancel()
    }

    fun shareWhatsApp() = host.performAction(21027)

    fun shareFacebook() = host.performAction(21028)

    fun shareInstagram() = host.performAction(21029)

    fun shareTwitter() = host.performAction(21030)

    fun shareTelegram() = host.performAction(21031)

    fun shareMessenger() = host.performAction(21032)

    fun shareLine() = host.performAction(21033)

    fun cancelPlayEnd() {
        playEndView.cancel()
    }

    override fun onUnbind(holder: BaseDetailHolder) {
        super.onUnbind(holder)
        host.logEvent(21025)
        // Only the control layout is restored here; the cover and bottom bar keep the GONE state
        // set in onBind.
        ViewVisibilityUtils.setVisibility(this.host.loadingView, View.GONE)
        ViewVisibilityUtils.setVisibility(this.host.controlLayout, View.VISIBLE)
        ViewVisibilityUtils.setVisibility(this.playEndView, View.GONE)
        this.playEndView.unbind()
    }

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        // States 1 and 2 turn auto-play off; any other state leaves it unchanged.
        if (state == 2 || state == 1) {
            host.setAutoPlay(false)
        }
    }
}
