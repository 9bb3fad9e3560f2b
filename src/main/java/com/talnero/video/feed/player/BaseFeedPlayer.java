package com.talnero.video.feed.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.fragment.BaseFragment;
import com.talnero.listplayer.PlayerItem;
import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.component.external.PlayerControlComponent;
import com.talnero.siplayer.source.VideoSource;

import funu.PlayerStateComponent;

/**
 * The list player: one player view, laid in a container over the anchor view of the row that
 * plays, follows that row while the list scrolls and lets go of it when the row is recycled.
 * Subclasses make the player view, its state layer and its listener.
 */
public abstract class BaseFeedPlayer {
    protected static final String TAG = "FeedPlayer";

    private final RecyclerView recyclerView;
    private final FrameLayout container;
    private final BaseFragment fragment;
    private final boolean autoPauseAll;
    private final VideoPlayerView playerView;
    private final int[] location = new int[2];
    private View anchorView;
    private boolean userVisible = true;
    /** Set when the player was left paused (or to another page) and is to be restored on resume. */
    protected boolean pausedInBackground;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            followAnchor();
        }
    };

    protected BaseFeedPlayer(RecyclerView recyclerView, FrameLayout playerContainer, BaseFragment fragment,
                             String feedId, boolean autoPauseAll, boolean initMuteMode) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.autoPauseAll = autoPauseAll;
        // Without a container of its own, the player lies in the activity's window.
        this.container = playerContainer != null ? playerContainer
                : (FrameLayout) fragment.requireActivity().getWindow().getDecorView();
        Context context = recyclerView.getContext();
        playerView = createPlayerView(context);
        playerView.setVisibility(View.GONE);
        setupPlayerView(playerView);
        playerView.setStateComponent(createStateComponent(context));
        playerView.setMute(initMuteMode);
        addPlayerListener(createPlayerListener());
        recyclerView.addOnScrollListener(scrollListener);
    }

    protected abstract VideoPlayerView createPlayerView(Context context);

    protected abstract void setupPlayerView(VideoPlayerView playerView);

    protected abstract PlayerStateComponent createStateComponent(Context context);

    protected abstract BasePlayerListener createPlayerListener();

    protected void addPlayerListener(BasePlayerListener listener) {
        playerView.addEventListener(listener);
    }

    protected VideoPlayerView getPlayerView() {
        return playerView;
    }

    protected VideoPlayerView getPlayerController() {
        return playerView;
    }

    public VideoPlayerView getPlayer() {
        return playerView;
    }

    /** The context of the page that the player plays in. */
    public Context getHostContext() {
        return fragment.getContext();
    }

    /** Whether the video fills the window: the player is shown at the full size of its window. */
    public boolean isFullScreen() {
        View root = playerView.getRootView();
        return playerView.getVisibility() == View.VISIBLE && playerView.getWidth() >= root.getWidth()
                && playerView.getHeight() >= root.getHeight();
    }

    /** A row can play when it is on screen, its source has something to play and the page is shown. */
    protected boolean checkPlayable(View anchor, VideoSource source) {
        return anchor != null && anchor.isAttachedToWindow() && source != null
                && (!TextUtils.isEmpty(source.getUrl()) || !TextUtils.isEmpty(source.getPath()))
                && fragment.isAdded() && userVisible;
    }

    protected void playVideo(View anchor, VideoSource source) {
        anchorView = anchor;
        pausedInBackground = false;
        if (playerView.getParent() != container) {
            if (playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            container.addView(playerView, new FrameLayout.LayoutParams(anchor.getWidth(), anchor.getHeight()));
        }
        followAnchor();
        playerView.setVisibility(View.VISIBLE);
        playerView.play(source);
    }

    /** Lays the player view over the anchor; a row that left the list is recycled. */
    private void followAnchor() {
        if (anchorView == null) {
            return;
        }
        if (!anchorView.isAttachedToWindow()) {
            onRecycle();
            return;
        }
        anchorView.getLocationInWindow(location);
        int anchorX = location[0];
        int anchorY = location[1];
        container.getLocationInWindow(location);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        params.width = anchorView.getWidth();
        params.height = anchorView.getHeight();
        params.leftMargin = anchorX - location[0];
        params.topMargin = anchorY - location[1];
        playerView.setLayoutParams(params);
    }

    /** The playing row was recycled: the player lets go of it. */
    protected void onRecycle() {
        anchorView = null;
        playerView.setVisibility(View.GONE);
    }

    protected boolean pauseItemVideo() {
        playerView.pause();
        return playerView.getPlaybackState() == VideoPlayerView.STATE_PAUSED;
    }

    /** Goes on with a paused video while the page is shown. */
    protected void autoPlay() {
        if (userVisible && playerView.getPlaybackState() == VideoPlayerView.STATE_PAUSED) {
            playerView.resume();
        }
    }

    public void stopItemVideo() {
        playerView.stop();
        // Not onRecycle(): FeedItemPlayer's recycle stops the video, and would call back here.
        anchorView = null;
        playerView.setVisibility(View.GONE);
    }

    protected void resetPlayer() {
        pausedInBackground = false;
        stopItemVideo();
    }

    /** Back on the page: the player goes back over its row. */
    public void resume(boolean autoPlay) {
        followAnchor();
    }

    public void onResume(boolean autoPlay) {
        resume(autoPlay);
    }

    public void pause() {
        pauseItemVideo();
    }

    /** The detail page plays the video on: coming back restores the player where it stopped. */
    public void pauseForDetail() {
        pauseItemVideo();
        pausedInBackground = true;
    }

    /** A page that is hidden pauses its video when it pauses all, else stops it. */
    public void setUserVisible(boolean visible) {
        userVisible = visible;
        if (!visible) {
            if (autoPauseAll) {
                pause();
            } else {
                stop();
            }
        }
    }

    public int getPlayState() {
        return playerView.getPlaybackState();
    }

    public void stop() {
        stopItemVideo();
    }

    public void stopPlayer() {
        resetPlayer();
    }

    public void release() {
        recyclerView.removeOnScrollListener(scrollListener);
        playerView.release();
        container.removeView(playerView);
        anchorView = null;
    }

    public boolean isCurrentItem(String itemId) {
        VideoSource source = playerView.getSource();
        return itemId != null && source != null && itemId.equals(source.getSourceId());
    }

    /** Scrolls the list to the row that the player plays in. */
    public void scrollToPlay() {
        RecyclerView.ViewHolder holder = getCurrentViewHolder();
        if (holder != null) {
            recyclerView.smoothScrollToPosition(holder.getAdapterPosition());
        }
    }

    public RecyclerView.ViewHolder getCurrentViewHolder() {
        return anchorView == null ? null : recyclerView.findContainingViewHolder(anchorView);
    }

    /** The row below the playing one, when it can play. */
    public PlayerItem getNextPlayItem() {
        RecyclerView.ViewHolder holder = getCurrentViewHolder();
        if (holder == null) {
            return null;
        }
        RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(holder.getAdapterPosition() + 1);
        return next instanceof PlayerItem ? (PlayerItem) next : null;
    }

    /** The list player's own part of the player's events: once playing, it lies over the row again. */
    protected class BasePlayerListener implements PlayerControlComponent.PlayerEventListener {
        @Override
        public void onPlayerStateChanged(int state) {
            if (state == VideoPlayerView.STATE_PLAYING) {
                followAnchor();
            }
        }

        @Override
        public void onProgressUpdate(long position, long duration) {
            // Progress is the subclasses' (stats, the row's progress bar).
        }
    }
}
