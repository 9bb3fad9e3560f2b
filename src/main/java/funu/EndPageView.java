package funu;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.item.SZItem;
import com.talnero.follow.FollowFrom;
import com.talnero.minivideo.widget.PlayerControlView;
import com.talnero.siplayer.component.view.PlayerLoadingView;

/**
 * The player-side view that end-page logic drives. It exposes child views, playback state and
 * position, and control and mute toggles.
 */
public interface EndPageView {
    void addView(View followView);

    View getTitleView();

    PlayerLoadingView getLoadingView();

    long getDuration();

    RequestManager getRequestManager();

    View getErrorView();

    void reset();

    PlayerControlView getControlView();

    void onProgress(float percent, long position, long bufferedPosition, int state);

    void stop();

    View getCoverView();

    View getChildView(int index);
    Context getContext();

    void hideControls();

    View getActionView();

    void setState(int state);

    void setSource(String source);

    void pausePlayback();

    void onPause();

    View getItemView();

    void setMuted(boolean muted);

    View getBottomView();

    PveStatsBuilder getStatsBuilder();

    void showControls();

    long getPosition();

    SZItem getSZItem();

    boolean isBuffering();

    View getPlayerView();

    View getBackgroundView();

    void onResume();

    void setFollowFrom(FollowFrom follow);

    boolean isPlaying();

    long getBufferedPosition();

    /**
     * Lets the view take over a comment action identified by action, id and type.
     */
    boolean shouldIntercept(String action, String id, String type, Comment2 comment);

    boolean isFullScreen();

    boolean isPrepared();

    /** The bar over the video (back, title), shown with the player's progress layer. */
    View getTopBar();

    /** The view of the given id in the page. */
    View findView(int id);

    /** The video played to its end: the page moves on to what follows it. */
    void onPlayFinished();
}
