/*
 * Binds a content card to a video poster row and turns taps on the row and on its bottom info
 * layout into numbered child-view events for the holder's item-click listener. The base class
 * builds the views and calls initView, where the bottom layout is looked up; bind, progress,
 * playback state, download status and unbind are then forwarded to that layout when present. A
 * flag records whether playback started since the last unbind. Download taps go through
 * FollowChecker with a DownloadStateListener that reports back to this holder.
 */
package com.talnero.video.feed.holder.svideo;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.post.PostSettingsHelper;
import com.talnero.video.feed.holder.BaseVideoPosterViewHolder;
import com.talnero.video.feed.holder.view.ItemActionListener;
import com.talnero.video.feed.holder.view.VideoPosterBottomLayout;

import funu.FeedLoader;
import funu.FollowChecker;
import funu.MenuAnchorHolder;
import funu.PlayableItem;

import video.watchit.R;

public class SVideoCardPosterViewHolder extends BaseVideoPosterViewHolder<SZCard>
        implements ItemActionListener, MenuAnchorHolder, PlayableItem {
    /**
     * Raised by onPlayStarted and cleared by onUnbindViewHolder, so a recycled row starts out
     * false.
     */
    private boolean mHasPlaying = false;
    /**
     * Treated as possibly null: each use here checks first, except getVideoPosterBottomLayout,
     * which passes it through as is.
     */
    private VideoPosterBottomLayout mVideoPosterInfoLayout;
    protected FeedLoader mImpressionTracker;

    private final View.OnClickListener mContentClickListener = new ContentClickListener(this);

    public SVideoCardPosterViewHolder(
            ViewGroup parent,
            String portal,
            RequestManager requestManager,
            FeedLoader impressionTracker) {
        this(parent, portal, requestManager, impressionTracker, R.layout.qz);
    }

    public SVideoCardPosterViewHolder(
            ViewGroup parent,
            String portal,
            RequestManager requestManager,
            FeedLoader impressionTracker,
            int layoutId) {
        super(parent, portal, requestManager, layoutId);
        mImpressionTracker = impressionTracker;
        // initView ran in the base constructor, before this holder's listener field was set.
        itemView.setOnClickListener(mContentClickListener);
    }

    @Override
    protected void bindBasicData(SZItem item) {
        // The bottom layout gets the item and this holder, which implements ItemActionListener,
        // after the base binding has run.
        super.bindBasicData(item);
        if (mVideoPosterInfoLayout != null) {
            mVideoPosterInfoLayout.bind(item, this);
        }
    }

    @Override
    public void clickComment(SZItem data) {
        // The throttle is checked on itemView, not on the tapped button, as in the other guarded
        // handlers.
        if (ViewStateUtils.isClickTooFast(itemView)) {
            return;
        }
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 20128);
        }
    }

    @Override
    public void clickContent(SZItem data) {
        if (ViewStateUtils.isClickTooFast(itemView)) {
            return;
        }
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 10);
        }
    }

    @Override
    public void clickDownload(SZItem data) {
        if (ViewStateUtils.isClickTooFast(itemView)) {
            return;
        }
        // A new DownloadStateListener is made per tap; its callback decides between event 9 and a
        // toast.
        FollowChecker.check(data, true, new DownloadStateListener(this));
    }

    /**
     * Time of the last like event sent by clickLike, used to spot a repeat like within one second.
     */
    private long lastClickLikeTime;

    @Override
    public void clickLike(SZItem data, boolean isLike) {
        if (getOnHolderItemClickListener() == null) {
            return;
        }
        // isLike false sends 6 and 20136 and stamps the time; isLike true within 1000 ms of the
        // stamp sends 20136 and restamps, otherwise it sends 7. Example: false at 0 ms sends 6 and
        // 20136, true at 600 ms sends 20136, true at 1800 ms (1200 ms after the restamp) sends 7.
        // This handler has no fast-click guard.
        if (!isLike) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 6);
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 20136);
            lastClickLikeTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - lastClickLikeTime < 1000) {
                // double click
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 20136);
                lastClickLikeTime = System.currentTimeMillis();
            } else {
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 7);
            }
        }
        boolean isLiked = !isLike;

        // The tip appears only on the isLike false path, and only when the context is a
        // FragmentActivity.
        if (isLiked && getContext() instanceof FragmentActivity) {
            PostSettingsHelper.showTip((FragmentActivity) getContext());
        }
    }

    @Override
    public void clickShare(SZItem data) {
        if (ViewStateUtils.isClickTooFast(itemView)) {
            return;
        }
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 5);
        }
    }

    @Override
    public SZItem getBasicData() {
        // Only a content card carries an item; other cards or no data give null, which getItemData
        // also returns.
        SZCard card = getData();
        if (card instanceof SZContentCard) {
            return ((SZContentCard) card).getItem();
        }
        return null;
    }

    @Override
    public View getCoverView() {
        return mCoverLayout;
    }

    @Override
    public SZItem getItemData() {
        return getBasicData();
    }

    @Override
    public View getItemView() {
        return super.getItemView();
    }

    @Override
    public View getMenuAnchorView() {
        return null;
    }

    public View getLikeAnchorView() {
        return mVideoPosterInfoLayout != null ? mVideoPosterInfoLayout.getLikeView() : null;
    }

    public VideoPosterBottomLayout getVideoPosterBottomLayout() {
        return mVideoPosterInfoLayout;
    }

    public boolean hasPlaying() {
        return mHasPlaying;
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoPosterInfoLayout = (VideoPosterBottomLayout) getView(R.id.b1w);
        itemView.setOnClickListener(mContentClickListener);
    }

    @Override
    public boolean isVideoCoverFullShow() {
        View parent = (View) itemView.getParent();
        // True only when the row is attached and sized and the cover, offset by the row's top,
        // lies within 0 to the parent's height; a row top of -20 with a cover top of 30 gives 10,
        // so the top edge still counts as shown.
        return parent != null
                && itemView.getWidth() > 0
                && itemView.getHeight() > 0
                && itemView.getTop() + mCoverLayout.getTop() >= 0
                && itemView.getTop() + mCoverLayout.getBottom() <= parent.getHeight();
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
    }

    @Override
    public void onPlayStarted() {
        super.onPlayStarted();
        mHasPlaying = true;
    }

    @Override
    public void onProgressUpdate(long curProgress, long duration) {
        super.onProgressUpdate(curProgress, duration);
        if (mVideoPosterInfoLayout == null) {
            return;
        }
        mVideoPosterInfoLayout.onPlayProgress(curProgress, duration);
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        mHasPlaying = false;
        if (mVideoPosterInfoLayout != null) {
            mVideoPosterInfoLayout.unbind();
        }
    }

    @Override
    public void onVideoPlayerStateChanged(int state) {
        super.onVideoPlayerStateChanged(state);
        if (mVideoPosterInfoLayout != null) {
            mVideoPosterInfoLayout.onPlaybackState(state);
        }
    }

    @Override
    public void updateDownloadStatus(boolean isDownload) {
        if (mVideoPosterInfoLayout != null) {
            // The first argument is always true; only the second follows isDownload.
            mVideoPosterInfoLayout.setDownloadEnabled(true, isDownload);
        }
    }

    public boolean shouldCheckVideoPublish() {
        return false;
    }
}
