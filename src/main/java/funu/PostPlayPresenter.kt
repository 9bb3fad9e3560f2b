package funu

import android.content.Context
import com.talnero.component.history.data.Module
import com.talnero.entity.item.SZItem
import com.talnero.listplayer.PlayHistoryHelper
import com.talnero.listplayer.VideoSourceHelper
import com.talnero.post.bean.PostEntity
import com.talnero.siplayer.VideoPlayerView
import com.talnero.siplayer.player.base.PlayerException
import com.talnero.siplayer.source.SourceOptions
import com.talnero.siplayer.source.VideoSource

/**
 * Plays the video of one post in its host page's player container. It remembers the post's item
 * so that the page can pause, stop, resume, retry and replay it.
 */
class PostPlayPresenter(
    context: Context,
    private val host: PlayerHost,
    private val callback: PlayerCallback
) {
    private val playerView = VideoPlayerView(context)
    private var post: PostEntity? = null
    private var item: SZItem? = null
    private var portal: String? = null
    private var source: VideoSource? = null

    init {
        playerView.addPlayerListener(PostPlayerListener(this))
    }

    /** Starts the post's video; false when the page doesn't show the player or nothing plays. */
    fun play(postEntity: PostEntity?, szItem: SZItem, portal: String?): Boolean {
        post = postEntity
        item = szItem
        this.portal = portal
        source = VideoSourceHelper.createSource(szItem, 1, SourceOptions.Builder().setLabel(portal).build())
        if (source == null) {
            host.statsStartPlayResult(szItem.itemId, "source is null", portal)
            return false
        }
        return start()
    }

    private fun start(): Boolean {
        val videoSource = source ?: return false
        if (!host.isFeedVisible() || !host.insertVideoView(playerView)) {
            return false
        }
        playerView.setPortal(portal)
        playerView.setPveCur(host.getPlayerPVECur(false))
        val extras = item?.extras
        // Items may keep themselves out of the watch history.
        if (extras != null && !extras.getBoolean("hide_history", false)) {
            PlayHistoryHelper.addHistory(Module.Content, item)
        }
        playerView.play(videoSource)
        return true
    }

    /** The error view's retry: the source is played again from where it stopped. */
    fun retry() {
        item?.let { play(post, it, portal) }
    }

    /** The end view's replay: the video starts over. */
    fun replay() {
        if (playerView.playbackState == VideoPlayerView.STATE_IDLE) {
            start()
        } else {
            playerView.start()
        }
    }

    /** Back on the page: a video that the page paused or stopped plays on. */
    fun resume() {
        if (source == null || !host.isFeedVisible()) {
            return
        }
        when (playerView.playbackState) {
            VideoPlayerView.STATE_PAUSED -> playerView.resume()
            VideoPlayerView.STATE_IDLE -> start()
        }
    }

    /** The page goes to the background: the video pauses at its place. */
    fun pause() {
        playerView.pause()
    }

    /** The video's own detail page opens: this player lets the media go, keeping its place. */
    fun pauseForDetail() {
        playerView.stop()
    }

    /** The page is no longer seen: the media is let go, its place kept for resume. */
    fun stop() {
        playerView.stop()
    }

    /** Another post is about to play here: the player leaves the page. */
    fun removePlayer() {
        playerView.stop()
        (playerView.parent as? android.view.ViewGroup)?.removeView(playerView)
    }

    /** The page closes: the player and what it remembers are let go. */
    fun release() {
        removePlayer()
        playerView.release()
        source = null
        item = null
        post = null
    }

    /** Passes the player's events on to the page. */
    private class PostPlayerListener(private val presenter: PostPlayPresenter) : EmptyPlayerListener() {
        override fun onError(exception: PlayerException?) {
            presenter.callback.notifyPlayerError(exception)
        }

        override fun onProgressUpdate(currentPosition: Long, duration: Long) {
            presenter.callback.notifyPlayerProgress(currentPosition, currentPosition, duration)
            presenter.host.onProgressUpdate(currentPosition, duration)
        }

        override fun onPlayerStateChanged(playerState: Int) {
            presenter.host.onPlayerStateChanged(playerState)
            when (playerState) {
                VideoPlayerView.STATE_PLAYING -> presenter.callback.notifyPlayerPlaying()
                VideoPlayerView.STATE_PAUSED -> presenter.callback.notifyPlayerPaused()
                VideoPlayerView.STATE_BUFFERING -> presenter.callback.notifyPlayerBuffering()
                VideoPlayerView.STATE_COMPLETED -> presenter.callback.notifyPlayerComplete()
                VideoPlayerView.STATE_IDLE -> presenter.callback.notifyPlayerStopped()
            }
        }
    }
}
