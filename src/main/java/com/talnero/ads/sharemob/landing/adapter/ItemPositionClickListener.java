/*
 * Bridges a holder click to the adapter's item listener, passing the position captured at bind
 * time. It reads mItemClickListener when the click happens, so a listener set after binding still
 * applies, and a null listener makes the click a no-op.
 */
package com.talnero.ads.sharemob.landing.adapter;

import androidx.recyclerview.widget.RecyclerView;

class ItemPositionClickListener implements LandingScreenScropAdapter.ViewHolderClickListener {
    final LandingScreenScropAdapter adapter;

    final int position;

    ItemPositionClickListener(LandingScreenScropAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onHolderClick(RecyclerView.ViewHolder vh) {
        if (adapter.mItemClickListener != null) {
            adapter.mItemClickListener.onItemClick(position);
        }
    }
}
