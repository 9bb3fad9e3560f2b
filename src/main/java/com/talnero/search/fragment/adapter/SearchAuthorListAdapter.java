/*
 * Paged adapter for a search author list. Each SearchAuthorCard gets view type 1 and a
 * SearchAuthorListHolder, while any other card gets type 0 and an EmptyViewHolder.
 */
package com.talnero.search.fragment.adapter;

import android.view.ViewGroup;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.entity.card.SZCard;
import com.talnero.rmi.entity.search.SearchAuthorCard;
import com.talnero.search.fragment.viewholder.SearchAuthorListHolder;

public class SearchAuthorListAdapter extends CommonPageAdapter<SZCard> {
    @Override
    public int getBasicItemViewType(int position) {
        SZCard item = getItem(position);
        if (item instanceof SearchAuthorCard) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1, including the 0 from getBasicItemViewType, falls to the empty
        // holder.
        if (viewType != 1) {
            return new EmptyViewHolder(parent);
        } else {
            return new SearchAuthorListHolder(parent);
        }
    }

}
