/*
 * Detail-page feed adapter that picks a holder for each view type and applies one shared
 * full-screen flag to holders as they update. View type 1 gets an ImmersiveVideoHolder with the
 * portal string. Other types go to the parent's factory, with an empty placeholder when that
 * returns null.
 */
package com.talnero.minivideo.v2.ui.header;

import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.adapter.ad.AdViewHolder;
import com.talnero.minivideo.adapter.ad.FeedPageAdAdapter;
import com.talnero.minivideo.adapter.base.BaseItemHolder;

public class DetailPageAdapter extends FeedPageAdAdapter {
    private String mPortal;
    private boolean mFullScreen = false;

    public DetailPageAdapter(RequestManager mRequestManager, Context mContext, LayoutInflater mInflater, String portal) {
        super(mRequestManager, mContext, mInflater);
        this.mPortal = portal;
    }

    @Override
    protected BaseItemHolder<SZCard> createFeedViewHolder(int viewType) {
        if (viewType == 1) {
            return new ImmersiveVideoHolder(mInflater, mRequestManager, mPortal);
        }
        BaseItemHolder<SZCard> holder =
                super.createFeedViewHolder(viewType);
        if (holder != null) {
            return holder;
        }

        // The placeholder keeps this method from returning null for types the parent does not
        // handle.
        return new EmptyFeedViewHolder(mInflater, mRequestManager);
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        // Cached views are dropped so that holders made or updated after this call pick up the new
        // flag.
        clearAllCachedView();
    }

    @Override
    protected void updateViewHolder(BaseItemHolder holder) {
        super.updateViewHolder(holder);
        // Only immersive video and ad holders take the flag; other holders never see it.
        if (holder instanceof ImmersiveVideoHolder) {
            ((ImmersiveVideoHolder) holder).setFullscreen(mFullScreen);
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).setFullscreen(mFullScreen);
        }
    }
}
