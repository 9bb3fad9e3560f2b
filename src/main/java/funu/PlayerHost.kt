package funu

import com.talnero.siplayer.VideoPlayerView

/**
 * The page that hosts a single video player, such as the post detail page: besides the player
 * callbacks of a feed, it gives the player a place in its layout.
 */
interface PlayerHost : PlayerCallbacks {

    /** Puts the player view into the page's player container; false when there is none. */
    fun insertVideoView(playerView: VideoPlayerView?): Boolean

    /** A download asked for while the player is in landscape. */
    fun dealLandScapeDownload(SZItemId: String?)
}
