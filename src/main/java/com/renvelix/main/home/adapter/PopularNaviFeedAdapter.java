/*
 * Video card list adapter for the home tab. When header data is present, it sends its own change
 * notices so that the header row at position 0 stays in place; otherwise it leaves updates to the
 * parent adapter.
 */
package com.renvelix.main.home.adapter;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZCard;
import com.talnero.video.feed.adapter.VideoCardListAdapter;

import funu.FeedLoader;

import java.util.List;

public class PopularNaviFeedAdapter extends VideoCardListAdapter {
    public PopularNaviFeedAdapter(RequestManager imageRequestManager, FeedLoader feedLoader) {
        super(imageRequestManager, feedLoader, "home_tab");
    }

    @Override
    public void updateDataAndNotify(List<? extends SZCard> newData, boolean isNotify) {
        if (getHeaderData() == null) {
            super.updateDataAndNotify(newData, isNotify);
        } else {
            // Taken before updateData, so the removal ranges below use the old item count.
            int curBasicCount = getBasicItemCount();
            updateData(newData, isNotify);
            if (isNotify) {
                int count;
                if (newData == null) {
                    count = 0;
                } else {
                    count = newData.size();
                }

                if (count == 0) {
                    // An empty or null list removes every old item after the header; for example,
                    // 10 old items give a removal of 10 starting at position 1.
                    notifyItemRangeRemoved(1, curBasicCount);
                } else {
                    if (count < curBasicCount) {
                        // Removes the surplus tail. Example: 10 old items and 4 new remove 6
                        // starting at position 5, just after the header and the 4 kept items.
                        notifyItemRangeRemoved(count + 1, curBasicCount - count);
                    }
                    notifyItemRangeChanged(1, count);
                }
            } else if (newData != null && !newData.isEmpty()) {
                // Without notify, a non-empty list still marks a range as changed, starting at the
                // adapter position of the old count and sized to the new list.
                notifyItemRangeChanged(getActualPosition(curBasicCount), newData.size());
            }
        }
    }

    @Override
    protected String getContextPortal() {
        return "nested_home";
    }
}
