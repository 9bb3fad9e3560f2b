package funu;

import android.content.Context;

import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.component.external.OrientationComp;
import com.talnero.siplayer.source.VideoSource;

/**
 * The base of a page's feed player (FeedPlayerController on the post page): it makes the video view
 * (createVideoView), plays a source in the host page's player place, and keeps whether the page is
 * active, whether the player plays, and whether the user paused it or it played to the end.
 */
public abstract class BaseFeedPlayerController {
    /** Hears the controller's player. */
    public interface Listener {
    }

    protected final PlayerCallbacks mFeedView;
    protected final String mPve;
    protected PlayerContainerView videoView;
    protected boolean mPausedByUser;
    protected boolean mPlayCompleted;
    private boolean mActive;
    private boolean mPlaying;
    private Listener mPlayListener;

    public BaseFeedPlayerController(Context context, PlayerCallbacks feedView, String pve, String sourceTag) {
        mFeedView = feedView;
        mPve = pve;
        videoView = createVideoView(context);
        onPlayerInit();
    }

    protected abstract PlayerContainerView createVideoView(Context context);

    protected abstract void onPlayerInit();

    /** Nothing plays while the controller's page is not active. */
    protected boolean isPlayBlocked() {
        return !mActive;
    }

    protected void setRotateMode(OrientationComp.RotateMode mode) {
        PlayerUiController controller = videoView == null ? null : videoView.getPlayerUIController();
        if (controller != null) {
            controller.setRotateMode(mode);
        }
    }

    /**
     * Plays the source in the host's player place; false when the page is not shown or has no
     * place for the player.
     */
    protected boolean startPlay(String itemId, VideoSource source, PlayerHost host, String portal) {
        if (!host.isFeedVisible()) {
            mFeedView.statsStartPlayResult(itemId, "fragment is not visible", portal);
            return false;
        }
        if (!host.insertVideoView(videoView)) {
            return false;
        }
        mPausedByUser = false;
        mPlayCompleted = false;
        videoView.setPortal(portal);
        videoView.setPveCur(mPve);
        videoView.play(source);
        setPlaying(true);
        return true;
    }

    protected void onActivate() {
        mActive = true;
    }

    /** The page goes: the player pauses. */
    protected void onDeactivate() {
        mActive = false;
        if (videoView != null) {
            videoView.pause();
        }
        setPlaying(false);
    }

    /** The page is back in front: the player leaves the background. */
    protected void onHostResume() {
        if (videoView != null) {
            videoView.setInBackground(false);
        }
    }

    protected void setPlaying(boolean playing) {
        mPlaying = playing;
    }

    public void setPlayListener(Listener listener) {
        mPlayListener = listener;
    }
}
