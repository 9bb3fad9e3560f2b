/*
 * Adapts a paged list of poked items to rows, building a PokedHolder for each one; because every
 * position reports view type 0, all rows share that single holder layout.
 */
package com.talnero.poke.adapter;

import android.view.ViewGroup;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.poke.holder.PokedHolder;

import funu.PokedUserPage;

public class PokedListAdapter extends CommonPageAdapter<PokedUserPage.PokedItem> {

    @Override
    public BaseRecyclerViewHolder<PokedUserPage.PokedItem> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new PokedHolder(parent);
    }

    @Override
    public int getBasicItemViewType(int position) {
        return 0;
    }
}
