package funu;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.item.SZItem;
import com.talnero.follow.FollowFrom;
import com.talnero.siplayer.component.view.PlayerLoadingView;

/**
 * The video item's holder as its presentation layers (BaseDetailHolder: the landscape detail, its
 * marker, the end page) see it: its views, the playing item and position, and the actions a layer
 * hands back to it (events for the page, play and seek, comments, follow).
 */
public interface DetailHost {
    View findView(int id);

    Context getContext();

    SZItem getSZItem();

    RequestManager getRequestManager();

    /** The page's stats path that the layers' stats append to. */
    PveStatsBuilder getStatsPath();

    PveStatsBuilder getPveBuilder();

    PlayerLoadingView getLoadingView();

    View getCoverView();

    View getPlayIconView();

    View getControlLayout();

    View getPortraitLayout();

    View getContainerView();

    View getBottomBar();

    /** The view that shows the player's error state. */
    View getStatusView();

    boolean isLandscape();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    /** Whether the controls hide by themselves after a while. */
    void setAutoHide(boolean autoHide);

    void cancelAutoHide();

    void setAutoPlay(boolean autoPlay);

    /** Hands event (a page command such as 21002) to the page with the holder's item. */
    void performAction(int event);

    /** Reports event for the stats of the holder's page. */
    void logEvent(int event);

    void togglePlay();

    /** Seeks to ratio of the video (position of duration), reported as event. */
    void seekTo(float ratio, long position, long duration, int event);

    void onPlayComplete();

    void onPlayStopped();

    void follow(FollowFrom from);

    void openComments(String portal);

    boolean sendComment(String statsPath, String message, String sourcePortal, Comment2 comment);

    void onCommentInputShow();

    void onCommentInputHide();
}
