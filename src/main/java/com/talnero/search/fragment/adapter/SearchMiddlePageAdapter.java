/*
 * Paged adapter for the middle search page, where each MiddlePageItem's type picks its holder:
 * history, hot words, top-ranked videos or top-ranked authors, with an EmptyViewHolder for any
 * other type. The two top-rank holders receive one RecycledViewPool and one map of saved
 * layout-manager states keyed by adapter position, both owned by this adapter. When a recycled
 * holder exposes a nested RecyclerView with a layout manager, that manager's state is stored in
 * the map under the holder's position.
 */
package com.talnero.search.fragment.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.common.adapter.RecyclerViewProvider;
import com.talnero.search.bean.MiddlePageItem;
import com.talnero.search.fragment.viewholder.SearchMiddleHistoryHolder;
import com.talnero.search.fragment.viewholder.SearchMiddleHotHolder;
import com.talnero.search.fragment.viewholder.SearchTopRankAuthorHolder;
import com.talnero.search.fragment.viewholder.SearchTopRankVideoHolder;

import funu.FeedLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Middle search page: view types 1 to 4 come straight from each MiddlePageItem.type.
 */
public class SearchMiddlePageAdapter extends CommonPageAdapter<MiddlePageItem> {
    private final String mPortal;
    /**
     * One pool passed to every top-rank holder, so those holders can share recycled views.
     */
    private final RecyclerView.RecycledViewPool mPool;
    /**
     * Keyed by adapter position; a later save at the same position replaces the earlier state.
     */
    private final Map<Integer, Parcelable> mSavedState = new HashMap<>();

    public SearchMiddlePageAdapter(String portal, RequestManager manager, FeedLoader previewFeedLoader) {
        super(manager, previewFeedLoader);
        mPortal = portal;
        mPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getBasicItemViewType(int position) {
        MiddlePageItem item = getData().get(position);
        return item.type;
    }

    @Override
    public BaseRecyclerViewHolder<MiddlePageItem> onCreateBasicItemViewHolder(
            ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new SearchMiddleHistoryHolder(parent);
                break;
            case 2:
                holder = new SearchMiddleHotHolder(parent);
                break;
            case 3:
                holder = new SearchTopRankVideoHolder(mPortal, parent, getRequestManager(), mPool, mSavedState);
                break;
            case 4:
                holder = new SearchTopRankAuthorHolder(mPortal, parent, getRequestManager(), mPool, mSavedState);
                break;
        }
        if (holder == null) {
            holder = new EmptyViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder<MiddlePageItem> holder) {
        super.onViewRecycled(holder);
        // Holders whose position no longer maps to an item give NO_POSITION and are skipped, as
        // are holders that do not expose a nested RecyclerView.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION
                && holder instanceof RecyclerViewProvider) {
            RecyclerView recyclerView = ((RecyclerViewProvider) holder).getRecyclerView();
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                mSavedState.put(position, recyclerView.getLayoutManager().onSaveInstanceState());
            }
        }
    }
}
