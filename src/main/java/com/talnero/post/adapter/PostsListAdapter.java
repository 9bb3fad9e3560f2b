/*
 * Adapts a paged list of cards for an author's posts. It picks a video or image row holder from
 * each post's status and adds a progress header, and it passes the portal given at construction
 * into that header.
 */
package com.talnero.post.adapter;

import android.view.ViewGroup;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.card.SZCard;
import com.talnero.post.PostStatusHolder;
import com.talnero.post.bean.PostEntity;
import com.talnero.post.vh.PostImageItemViewHolder;
import com.talnero.post.vh.PostProgressHeader;
import com.talnero.post.vh.PostVideoItemViewHolder;

public final class PostsListAdapter extends CommonPageAdapter<SZCard> {
    private final String mPortal;
    private final int POST_VIDEO_ITEM;
    private final int POST_IMAGE_ITEM;

    @Override
    public int getBasicItemViewType(int position) {
        SZCard card = getData().get(position);
        if (card instanceof PostEntity) {
            // The checks run in order, so a linked post gets the image row even if it is also
            // restricted; only restricted posts that are not linked get the video row.
            if (PostStatusHolder.checker.isLinked((PostEntity) card)) {
                return POST_IMAGE_ITEM;
            }
            if (PostStatusHolder.checker.isRestricted((PostEntity) card)) {
                return POST_VIDEO_ITEM;
            }
            if (PostStatusHolder.checker.isUnlinked((PostEntity) card)) {
                return POST_IMAGE_ITEM;
            }
        }
        // Non-post cards, and posts matching none of the checks, get -2; neither branch in
        // onCreateBasicItemViewHolder matches it, so that method returns null for them.
        return -2;
    }

    @Override
    public BaseRecyclerViewHolder<SZCard> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == POST_VIDEO_ITEM && parent != null) {
            // Both holders share the adapter's request manager and the "post_list" source tag;
            // only the video holder also receives the impression tracker.
            return new PostVideoItemViewHolder(parent, "post_list", getRequestManager(), getImpressionTracker());
        }
        if (viewType == POST_IMAGE_ITEM && parent != null) {
            return new PostImageItemViewHolder(parent, "post_list", getRequestManager());
        }
        return null;
    }

    @Override
    public BaseRecyclerViewHolder<?> onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            // The header gets the fixed "/author/posts" path together with the portal stored at
            // construction.
            return new PostProgressHeader(parent, getRequestManager(), "/author/posts", mPortal);
        }
        return null;
    }

    public PostsListAdapter(String portal) {
        mPortal = portal;
        POST_VIDEO_ITEM = 100;
        POST_IMAGE_ITEM = 101;
    }
}
