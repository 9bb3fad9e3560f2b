/*
 * Drives one video player for a post detail listener, remembering the last item, card and source
 * label that started successfully. playItem builds a source and starts it; onResume, playIfVisible
 * and replayIfVisible decide between resuming the live player, re-preparing its loaded media or
 * calling playItem again. Positions are persisted through DownloadSourceProvider and history
 * through PlayHistoryHelper, while the base controller's mPausedByUser flag blocks automatic
 * resumes.
 */
package funu

import android.content.Context
import com.talnero.component.history.data.Module
import com.talnero.core.Logger
import com.talnero.entity.card.SZCard
import com.talnero.entity.item.SZItem
import com.talnero.listplayer.PlayHistoryHelper
import com.talnero.listplayer.VideoSourceHelper
import com.talnero.post.detail.PostDetailFragment
import com.talnero.siplayer.PlayerContainerView
import com.talnero.siplayer.SettingsStore
import com.talnero.siplayer.component.external.OrientationComp
import com.talnero.siplayer.component.external.PlayerComponent
import com.talnero.siplayer.source.SourceOptions
import com.talnero.video.feed.player.PlayerStateContainer
import com.talnero.video.feed.player.PlayerStateView

class FeedPlayerController(
    context: Context,
    private val playStateListener: PostDetailFragment,
    pve: String?,
    sourceTag: String?,
) : BaseFeedPlayerController(context, playStateListener, pve, sourceTag) {
    /**
     * Last item, card and label accepted by startPlay; reused whenever playback must be started
     * again.
     */
    private var currentItem: SZItem? = null
    private var currentCard: SZCard? = null
    private var playSource: String? = null
    private val sourceProvider: SettingsStore = DownloadSourceProvider()

    /**
     * Set at construction so positions are read and saved through DownloadSourceProvider from the
     * very first play.
     */
    init {
        videoView.setSourceProvider(sourceProvider)
    }

    /**
     * Runs from onResume after the host hook; any exception is logged and swallowed, so a playback
     * error never breaks the host's resume.
     */
    private fun resumeOrPlay() {
        try {
            // pausePlayback does not set mPausedByUser, so a pause made through it is resumed
            // here.
            if (currentItem == null || isPlayBlocked() || mPausedByUser) {
                return
            }
            // In playback state 70 the player is left as it is.
            if (videoView.playbackState == 70) {
                return
            }
            // In state 50 the existing playback resumes in place and rotation is set back to AUTO.
            if (videoView.playbackState == 50) {
                videoView.resume()
                setRotateMode(OrientationComp.RotateMode.AUTO)
                return
            } else if (videoView.media != null) {
                videoView.media!!.selected = false
                videoView.prepare()
                return
            } else {
                // With no media at all, the remembered card, item and label go through playItem
                // again.
                playItem(currentCard, currentItem, playSource)
            }
        } catch (e: Throwable) {
            Logger.w("FeedPlayerController", "resumeOrPlay failed: $e")
        }
    }

    /**
     * Returns true only when startPlay accepts the source; the remembered fields change only then,
     * so a failed attempt keeps the previous item for later resumes.
     */
    fun playItem(card: SZCard?, item: SZItem?, source: String?): Boolean {
        if (item == null) {
            return false
        }
        val builder = SourceOptions.Builder()
        builder.setLabel(source)
        builder.setForFeed(false)
        val videoSource = VideoSourceHelper.createSource(item, 1, builder.build())
        // A missing source is reported to the feed view's stats with the reason "source is null",
        // and nothing is played.
        if (videoSource == null) {
            mFeedView.statsStartPlayResult(item.itemId, "source is null", source)
            return false
        }
        // History is recorded before startPlay, so the item is added even if starting then fails.
        recordHistory(item)
        if (startPlay(item.itemId, videoSource, playStateListener, source)) {
            currentItem = item
            playSource = source
            currentCard = card
            return true
        }
        return false
    }

    fun activate() {
        onActivate()
    }

    fun deactivate() {
        onDeactivate()
    }

    fun onResume() {
        onHostResume()
        resumeOrPlay()
    }

    /**
     * Marks the controller as not playing but leaves mPausedByUser untouched, so a later onResume
     * may start playback again.
     */
    fun pausePlayback() {
        if (videoView != null) {
            videoView.pause()
        }
        setPlaying(false)
    }

    fun mute() {
        if (videoView != null) {
            videoView.setMute(true)
        }
    }

    fun replayIfVisible() {
        if (videoView == null || currentItem == null) {
            return
        }
        // Both flags are cleared even when the feed is hidden, so a later resume is no longer
        // blocked by an earlier user pause.
        mPlayCompleted = false
        mPausedByUser = false
        if (!mFeedView.isFeedVisible()) {
            // feed not visible: nothing to play
        } else if (videoView.media == null) {
            // Without loaded media the item is rewound to 0 and started anew; with media, restart
            // reuses what is loaded.
            currentItem!!.setPlayPosition(0L)
            playItem(currentCard, currentItem, playSource)
        } else {
            videoView.restart()
        }
    }

    /**
     * Unlike replayIfVisible, keeps mPlayCompleted and the item's stored position, so playback
     * carries on from where it stopped.
     */
    fun playIfVisible() {
        if (videoView == null || currentItem == null) {
            return
        }
        mPausedByUser = false
        if (!mFeedView.isFeedVisible()) {
            // feed not visible: nothing to play
        } else if (videoView.media == null) {
            playItem(currentCard, currentItem, playSource)
        } else {
            videoView.media!!.selected = false
            videoView.prepare()
        }
    }

    override fun setPlayListener(listener: BaseFeedPlayerController.Listener?) {
        super.setPlayListener(listener)
        // The same listener also goes to the UI controller, so it has to be a
        // PlayerComponent.Listener or null for the cast to succeed.
        videoView?.playerUIController?.setComponentListener(listener as PlayerComponent.Listener?)
    }

    override fun createVideoView(context: Context): PlayerContainerView {
        val stateContainer = PlayerStateContainer(context)
        // The feed view becomes the state callback only if it implements PlayerUiCallback;
        // otherwise null is set.
        stateContainer.setStateCompCallback(mFeedView as? PlayerStateView.PlayerUiCallback)
        val playerView = PlayerContainerView(context)
        playerView.setDefaultRenderType(0)
        playerView.setPlayerUIController(stateContainer)
        return playerView
    }

    private fun recordHistory(item: SZItem?) {
        if (item == null) {
            return
        }
        val properties = item.extras
        // Items without extras, or with hide_history true, are not recorded; extras
        // {hide_history=false} does add the item.
        if (properties != null && !properties.getBoolean("hide_history", false)) {
            PlayHistoryHelper.addHistory(Module.Content, item)
        }
    }

    override fun onPlayerInit() {
        // no-op
    }
}
