/*
 * Binds a feed video card's title and comment count on top of the poster holder, and reports taps
 * on the title and more-options views as child events to the holder's item-click listener. Binding
 * registers the holder with the shared CommentCountManager under the post's item id, and unbinding
 * removes it. While registered, onCommentCountChange updates both the bottom layout and the bound
 * item. Bind has to run before unbind, because unbind uses the bound item's id to remove the
 * registration.
 */
package com.talnero.video.feed.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.helper.CommentCountManager;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;
import com.talnero.video.feed.holder.view.VideoPosterBottomLayout;

import funu.Comment2;
import funu.FeedLoader;

import video.watchit.R;

public class FeedVideoCardViewHolder extends SVideoCardPosterViewHolder implements View.OnClickListener, CommentCountManager.CommentCountListener {

    private final TextView mVideoTitle;
    private final ImageView mMoreOptions;

    public FeedVideoCardViewHolder(ViewGroup parent, String portal, RequestManager requestManager, FeedLoader feedLoader) {
        this(parent, portal, requestManager, feedLoader, R.layout.lp);
    }

    /**
     * Takes a layout so subclasses can supply their own. The layout must contain the title and
     * more-options views, since both are looked up here and given this holder as their click
     * listener.
     */
    public FeedVideoCardViewHolder(ViewGroup parent, String portal, RequestManager requestManager, FeedLoader feedLoader, int layout) {
        super(parent, portal, requestManager, feedLoader, layout);
        mVideoTitle = getItemView().findViewById(R.id.b26);
        mMoreOptions = getItemView().findViewById(R.id.adr);
        mMoreOptions.setOnClickListener(this);
        mVideoTitle.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SZCard item) {
        super.onBindViewHolder(item);
        SZItem post = getBasicData();

        // A null or empty title clears the text, so a recycled view does not keep the previous
        // card's title.
        if (!TextUtils.isEmpty(post.getTitle())) {
            mVideoTitle.setText(post.getTitle());
        } else {
            mVideoTitle.setText("");
        }

        VideoPosterBottomLayout bottomLayout = getVideoPosterBottomLayout();
        if (bottomLayout != null) {
            // A negative cached count counts as no cached value. Otherwise the cached count
            // replaces the shown count when they differ: for example, cached 5 against an item
            // count of 3 shows 5, while the item's stored count stays 3.
            final int cachedCommentCount = CommentCountManager.getInstance().getCommentCount(post.getItemId());
            if (cachedCommentCount >= 0) {
                if (cachedCommentCount != post.getCommentCount()) {
                    bottomLayout.setCommentCount(cachedCommentCount);
                }
            }
        }

        // This runs on every bind, even when there is no bottom layout, and is paired with
        // removeListener in onUnbindViewHolder.
        CommentCountManager.getInstance().addListener(post.getItemId(), this);
    }

    public View getVideoTitle() {
        return mVideoTitle;
    }

    @Override
    public View getMenuAnchorView() {
        return mMoreOptions;
    }

    /**
     * Both branches drop fast repeated clicks and return quietly when no item-click listener is
     * set; views with any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.adr) {
            if (ViewStateUtils.isFastClick(v)) {
                return;
            }
            if (null != getOnHolderItemClickListener()) {
                // more-options click
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 20);
            }
        } else if (v.getId() == R.id.b26) {
            if (ViewStateUtils.isFastClick(v)) {
                return;
            }
            if (null != getOnHolderItemClickListener()) {
                // title click
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 10);
            }
        }
    }

    @Override
    public void onCommentCountChange(int postId, int newCount) {
        VideoPosterBottomLayout bottomLayout = getVideoPosterBottomLayout();
        if (bottomLayout != null) {
            SZItem post = getBasicData();
            if (post != null) {
                post.setCommentCount(newCount);
            }
            bottomLayout.setCommentCount(newCount);
        }
    }

    @Override
    public void onCommentStateChanged(String postId, Comment2 comment, boolean isSending) {

    }

    /**
     * Runs the parent unbind first, then removes this holder as the comment-count listener for the
     * bound item's id. When no item is bound, nothing is removed.
     */
    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        SZItem post = getBasicData();
        if (post != null) {
            CommentCountManager.getInstance().removeListener(post.getItemId(), this);
        }
    }
}
