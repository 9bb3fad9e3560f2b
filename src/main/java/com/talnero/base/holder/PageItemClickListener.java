/*
 * Relays page clicks from the pager adapter to the holder, converting the adapter's page position
 * to the holder's own position with getPosition before calling onPageItemClicked.
 */
package com.talnero.base.holder;

import com.talnero.base.adapter.BaseViewPagerAdapter;

class PageItemClickListener implements BaseViewPagerAdapter.OnItemClickListener {

    private final BaseImgPagerHolder holder;

    PageItemClickListener(BaseImgPagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position, Object item) {
        holder.onPageItemClicked(holder.getPosition(position), item);
    }
}
