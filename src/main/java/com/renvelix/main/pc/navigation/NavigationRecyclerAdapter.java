/*
 * Recycler adapter for the navigation list. It maps each item's key to a view type, creates the
 * matching holder and binds items to it. getItemViewType and onCreateViewHolder must agree: each
 * number returned for a key has a case that builds its holder. Every new holder receives the click
 * listener current at creation. Binding forwards non-spacer items to an optional listener, and
 * recycled holders are told to unbind.
 */
package com.renvelix.main.pc.navigation;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.holder.MineBannerViewHolder;
import com.renvelix.main.pc.navigation.holder.NaviViewDownloadSyncHolder;
import com.renvelix.main.pc.navigation.holder.NaviViewHistorySyncHolder;
import com.renvelix.main.pc.navigation.holder.NavigationCreatorHolder;
import com.renvelix.main.pc.navigation.holder.NavigationCreatorTitleViewHolder;
import com.renvelix.main.pc.navigation.holder.NavigationDownloadTitleViewHolder;
import com.renvelix.main.pc.navigation.holder.NavigationHeaderHolder;
import com.renvelix.main.pc.navigation.holder.NavigationItemHolder;
import com.renvelix.main.pc.navigation.holder.NavigationOnlyBottomCornerViewHolder;
import com.renvelix.main.pc.navigation.holder.NavigationOnlyDividerViewHolder;
import com.renvelix.main.pc.navigation.holder.NavigationOnlyTopCornerViewHolder;
import com.renvelix.main.pc.navigation.holder.NavigationSpaceHolder;
import com.renvelix.main.pc.navigation.holder.NavigationUploadHolder;
import com.renvelix.main.pc.navigation.holder.NavigationViewHistoryTitleViewHolder;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;

public class NavigationRecyclerAdapter
        extends BaseRecyclerViewAdapter<NavigationItem, BaseRecyclerViewHolder<NavigationItem>> {

    /**
     * The image request manager is shared with the holders that load images; the header, space and
     * creator holders are built without it.
     */
    private final RequestManager mRequestManager;
    private HolderItemClickListener<NavigationItem> mHolderItemClickListener;
    /**
     * Optional; when null, binding skips the extra callback.
     */
    private ItemEventListener<NavigationItem> mOnBindBasicItemListener;

    public NavigationRecyclerAdapter(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    /**
     * Keys are compared in order and must be non-null. Exact keys map to fixed numbers, and any
     * key starting with "category_space_" maps to 1; for example, "category_space_2" gives 1. Any
     * other key falls back to the generic type 2. No key maps to 6, so a new type needs a branch
     * here and a case in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        NavigationItem navigationItem = getItem(position);
        String key = navigationItem.getKey();
        if (key.equals("header_navi")) {
            return 0;
        } else if (key.equals("tip_navi_upload")) {
            return 5;
        } else if (key.startsWith("category_space_")) {
            return 1;
        } else if ("tip_navi_viewing_history".equals(key)) {
            return 4;
        } else if ("tip_navi_download".equals(key)) {
            return 3;
        } else if ("tip_navi_bottom_corner_only".equals(key)) {
            return 7;
        } else if ("tip_navi_divider_only".equals(key)) {
            return 9;
        } else if ("tip_navi_viewing_history_title".equals(key)) {
            return 10;
        } else if ("tip_navi_download_title".equals(key)) {
            return 11;
        } else if ("tip_navi_top_corner_only".equals(key)) {
            return 8;
        } else if ("tip_navi_activity".equals(key)) {
            return 12;
        } else if ("tip_navi_creator_center_title".equals(key)) {
            return 13;
        } else if ("tip_navi_creator_center".equals(key)) {
            return 14;
        } else {
            return 2;
        }
    }

    /**
     * Must be set before holders are created, since onCreateViewHolder hands the current value to
     * each new holder; holders built earlier keep the old listener.
     */
    public void setItemClickListener(HolderItemClickListener<NavigationItem> listener) {
        mHolderItemClickListener = listener;
    }

    /**
     * Read on every bind, so a change takes effect on the next bind.
     */
    public void setOnBindBasicItemListener(ItemEventListener listener) {
        mOnBindBasicItemListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        NavigationItem navigationItem = getItem(position);
        holder.onBindViewHolder(navigationItem);
        // Spacer keys, the same ones given view type 1, skip the bind callback.
        if (!navigationItem.getKey().startsWith("category_space_")) {
            if (mOnBindBasicItemListener != null) {
                mOnBindBasicItemListener.onBindBasicItem(holder, navigationItem);
            }
        }
    }

    @Override
    public BaseRecyclerViewHolder<NavigationItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type that getItemViewType returns has a case below, so holder is set before the
        // listener is attached.
        BaseRecyclerViewHolder holder = null;

        switch (viewType) {
            case 0:
                holder = new NavigationHeaderHolder(parent);
                break;
            case 1:
                holder = new NavigationSpaceHolder(parent);
                break;
            case 4:
                holder = new NaviViewHistorySyncHolder(parent, mRequestManager);
                break;
            case 3:
                holder = new NaviViewDownloadSyncHolder(parent, mRequestManager);
                break;
            case 5:
                holder = new NavigationUploadHolder(parent, mRequestManager);
                break;
            case 7:
                holder = new NavigationOnlyBottomCornerViewHolder(parent, mRequestManager);
                break;
            case 8:
                holder = new NavigationOnlyTopCornerViewHolder(parent, mRequestManager);
                break;
            case 9:
                holder = new NavigationOnlyDividerViewHolder(parent, mRequestManager);
                break;
            case 10:
                holder = new NavigationViewHistoryTitleViewHolder(parent, mRequestManager);
                break;
            case 11:
                holder = new NavigationDownloadTitleViewHolder(parent, mRequestManager);
                break;
            case 12:
                holder = new MineBannerViewHolder(parent, mRequestManager);
                break;
            case 13:
                holder = new NavigationCreatorTitleViewHolder(parent, mRequestManager);
                break;
            case 14:
                holder = new NavigationCreatorHolder(parent);
                break;
            case 2:
                holder = new NavigationItemHolder(parent, mRequestManager);
                break;
        }

        // Attaches whatever listener is set at this moment, which may still be null.
        holder.setOnHolderItemClickListener(mHolderItemClickListener);
        return holder;
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        // The base class handles recycling first, then the holder releases what it bound.
        super.onViewRecycled(holder);
        holder.onUnbindViewHolder();
    }

    /**
     * Called after a non-spacer item has been bound to its holder, letting the owner add per-item
     * work.
     */
    public interface ItemEventListener<T> {

        void onBindBasicItem(BaseRecyclerViewHolder<T> holder, T item);
    }
}
