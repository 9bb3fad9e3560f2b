package com.talnero.video.feed.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.CountFormatter;
import com.talnero.entity.item.SZItem;
import com.talnero.imageloader.ImageLoader;
import com.talnero.listplayer.PlayerItem;
import com.talnero.siplayer.VideoPlayerView;

import funu.DurationFormatter;

import video.watchit.R;

/**
 * A feed row that shows a video's poster: the cover with its play button and length, which the
 * list player plays over (the cover is the player's anchor). A tap on the cover or the play button
 * is the row's play click (child event 27). Subclasses give the row's video and its download state.
 */
public abstract class BaseVideoPosterViewHolder<T> extends BaseRecyclerViewHolder<T> implements PlayerItem {
    protected final String mPortal;
    protected View mCoverLayout;
    protected ImageView mCoverView;
    protected View mPlayButton;
    protected TextView mDurationView;
    protected TextView mViewCountView;

    public BaseVideoPosterViewHolder(ViewGroup parent, String portal, RequestManager requestManager, int layoutId) {
        super(parent, layoutId, requestManager);
        mPortal = portal;
        initView();
    }

    /** The row's video, null when its data holds none. */
    public abstract SZItem getBasicData();

    /** The row's video was downloaded (true) or its download deleted (false). */
    public abstract void updateDownloadStatus(boolean isDownload);

    /**
     * Finds the poster's views. It runs in the constructor, before the subclass's own fields are
     * set.
     */
    protected void initView() {
        mCoverLayout = getView(R.id.poster_cover_layout);
        mCoverView = getView(R.id.poster_cover);
        mPlayButton = getView(R.id.poster_play);
        mDurationView = getView(R.id.poster_duration);
        mViewCountView = getView(R.id.poster_view_count);
        // A subclass's layout may lay out the poster its own way and lack some of these views.
        if (mCoverView != null) {
            mCoverView.setOnClickListener(new PosterPlayClickListener(this));
        }
        if (mPlayButton != null) {
            mPlayButton.setOnClickListener(new VideoPosterPlayClickListener(this));
        }
    }

    @Override
    public void onBindViewHolder(T data) {
        super.onBindViewHolder(data);
        SZItem item = getBasicData();
        if (item != null) {
            bindBasicData(item);
        }
    }

    /** Whether the poster shows the video's play count. */
    protected boolean showViewCount() {
        return true;
    }

    /** Shows the video's cover, length and play count, with the play button as before any play. */
    protected void bindBasicData(SZItem item) {
        if (mCoverView != null) {
            ImageLoader.loadCoverImage(getRequestManager(), item.getCoverUrl(), mCoverView, mPortal);
        }
        long duration = item.getDuration();
        if (mDurationView != null) {
            mDurationView.setVisibility(duration > 0 ? View.VISIBLE : View.GONE);
            mDurationView.setText(duration > 0 ? DurationFormatter.format(duration) : "");
        }
        // The server sends -1 for a count it does not know.
        long viewCount = item.getContentItem() instanceof OnlineItemUtils
                ? ((OnlineItemUtils) item.getContentItem()).getVideoInfo().getViewCount() : -1;
        boolean showCount = showViewCount() && viewCount >= 0 && mViewCountView != null;
        if (mViewCountView != null) {
            mViewCountView.setVisibility(showCount ? View.VISIBLE : View.GONE);
            mViewCountView.setText(showCount ? CountFormatter.format(getContext(), viewCount) : "");
        }
        showPlayButton(true);
    }

    public View getItemView() {
        return itemView;
    }

    @Override
    public View getVideoAnchorView() {
        return mCoverLayout;
    }

    /** The row's play click, handled by the list as child event 27. */
    public void onClickPlayEvent() {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 27);
        }
    }

    @Override
    public void onPlayStarted() {
        showPlayButton(false);
    }

    public void onPlayComplete() {
        showPlayButton(true);
    }

    @Override
    public void onProgressUpdate(long position, long duration) {
        // The poster shows no progress of its own; subclasses with a progress bar do.
    }

    /** The play button shows again once the player stops, ends or fails on this row. */
    @Override
    public void onVideoPlayerStateChanged(int state) {
        if (state == VideoPlayerView.STATE_IDLE || state == VideoPlayerView.STATE_COMPLETED
                || state == VideoPlayerView.STATE_ERROR) {
            showPlayButton(true);
        } else if (state == VideoPlayerView.STATE_PLAYING) {
            showPlayButton(false);
        }
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        showPlayButton(true);
    }

    private void showPlayButton(boolean show) {
        if (mPlayButton != null) {
            mPlayButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
