package com.talnero.minivideo.adapter.base;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import com.talnero.entity.card.SZContentCard;
import com.talnero.follow.FollowFrom;
import com.talnero.minivideo.widget.PlayerControlView;
import com.talnero.minivideo.widget.PressLayout;

import funu.AbstractStatsHolder;
import funu.Comment2;
import funu.DetailHost;
import funu.PveStatsBuilder;
import funu.StatsReporter;

/**
 * Base of the holders of a playing video page: the host that its presentation layers (feed,
 * portrait, landscape detail, end page) work on, handing their events to the page that holds it.
 */
public abstract class BaseVideoHolder<T> extends BaseItemHolder<T> implements DetailHost {
    protected final View rootView;
    private boolean autoPlay = true;

    public BaseVideoHolder(View itemView, RequestManager requestManager) {
        super(itemView, requestManager);
        this.rootView = itemView;
    }

    /** The page that holds this item, which its events go to; null before the adapter sets it. */
    protected PageEventListener<T> getPageHost() {
        return getListener();
    }

    /** A view of the item's layout by id, looked up once, as the type the caller takes it for. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int id) {
        return (V) super.findView(id);
    }

    @Override
    public RequestManager getRequestManager() {
        return requestManager;
    }

    @Override
    public void performAction(int event) {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, getPosition(), getItemData(), event);
        }
    }

    @Override
    public void logEvent(int event) {
        StatsReporter.reportClick(toRouteBuilder().append("/event/" + event).build());
    }

    @Override
    public PveStatsBuilder getPveBuilder() {
        return toRouteBuilder();
    }

    @Override
    public PveStatsBuilder getStatsPath() {
        return toRouteBuilder();
    }

    @Override
    public View getControlLayout() {
        return getPlayerControls();
    }

    @Override
    public long getCurrentPosition() {
        return getPlayPosition();
    }

    @Override
    public long getBufferedPosition() {
        return getBufferPosition();
    }

    @Override
    public void cancelAutoHide() {
        cancelHide();
    }

    @Override
    public void setAutoHide(boolean autoHide) {
        if (autoHide) {
            showControls(true);
        } else {
            cancelHide();
        }
    }

    @Override
    public void togglePlay() {
        onPlayPauseAction();
    }

    @Override
    public void follow(FollowFrom from) {
        onFollowClick(from);
    }

    @Override
    public void openComments(String portal) {
        onCommentClick();
    }

    @Override
    public boolean sendComment(String statsPath, String message, String sourcePortal, Comment2 comment) {
        return submitComment(statsPath, message, sourcePortal, comment);
    }

    /** The page seeks the video to position (event 21001 from a layer's seek bar). */
    @Override
    public void seekTo(float ratio, long position, long duration, int event) {
        if (getPageHost() != null) {
            getPageHost().onHolderPageClickEvent(this, getPosition(), position, event);
        }
    }

    @Override
    public View getStatusView() {
        return getContentView();
    }

    @Override
    public void onPlayStopped() {
        notifyPlayerStopped();
    }

    @Override
    public void onPlayComplete() {
        notifyPlayerComplete();
    }

    @Override
    public void onCommentInputShow() {
        cancelHide();
    }

    @Override
    public void onCommentInputHide() {
        setAutoHide(true);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public View getItemView2() {
        return itemView;
    }

    @Override
    public void onSelectedChanged(boolean isSelected) {
        setPageVisible(isSelected);
    }

    @Override
    public void onScrollStateChanged(boolean isScrolling) {
    }

    @Override
    public void onDetach() {
        reset();
    }

    public abstract ImageView getBackgroundView();

    // What the item's layers ask of and hand back to the holder.
    public abstract AbstractStatsHolder getCurrentLayer();

    public abstract PlayerControlView getPlayerControls();

    public abstract PressLayout getPressLayout();

    public abstract PveStatsBuilder createRouteBuilder();

    /** The card whose video the end page offers next (VideoCardHost.getCard). */
    public SZContentCard getCard() {
        return getNextItemCard();
    }

    public abstract PveStatsBuilder toRouteBuilder();

    public abstract SZContentCard getNextItemCard();

    public abstract View getContentView();

    public abstract View getGestureView();

    public abstract View getHolderView();

    public abstract View getResolutionView();

    public abstract boolean isError();

    public abstract boolean isHasCoverImage();

    public abstract boolean isLiked();

    public abstract boolean isPageVisible();

    public abstract boolean submitComment(String statsPath, String message, String sourcePortal, Comment2 comment);

    public abstract long getBufferPosition();

    public abstract long getPlayPosition();

    public abstract void cancelHide();

    public abstract void onAttached();

    public abstract void onCommentClick();

    public abstract void onFollowClick(FollowFrom from);

    public abstract void onLoginCancel();

    public abstract void onLoginRequired(String portal);

    public abstract void onLoginStart();

    public abstract void onLongPess(View likeView);

    public abstract void onLongPressUnused(View likeView);

    public abstract void onPageEvent(int event);

    public abstract void onPlayPauseAction();

    public abstract void onTextClick(String comment, boolean isLockTouch);

    public abstract void onVisibleChange(boolean isFull);

    public abstract void setErrorState();

    public abstract void setStatsVisible(boolean visible);

    public abstract void showControls(boolean show);

    public abstract void showErrorLayer();

    public abstract void showFeedLayer();

    /** The end page replaces the player's layers; the holder shows it. */
    public void showOverlay() {
    }

    /** The video ended in the page (not full screen): the end page offers a replay and the next video. */
    @Override
    public Boolean checkAutoLoadMore() {
        showOverlay();
        return Boolean.TRUE;
    }

    /** The page turned to or from full screen: the holder's own handler switches its layers. */
    @Override
    public void onFullScreen(boolean fullScreen) {
        onVisibleChange(fullScreen);
    }

    /** The video plays again in place: the end page gives way to the item's plain look. */
    @Override
    public void endSingleLoop() {
        showFeedLayer();
    }

    /** The item's page came on or went off screen. */
    public void onAttachedVisibility(boolean visible) {
        setPageVisible(visible);
    }
}
