/*
 * Click handler for a TagListViewHolder row. It reports event 20110 to the holder's listener, the
 * same code HashTagUnSubscribeViewHolder sends for header taps, and does nothing without a
 * listener.
 */
package com.talnero.hashtag.subscribe.viewholder;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.Tag;

final class TagClickListener implements View.OnClickListener {
    final TagListViewHolder holder;

    TagClickListener(TagListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        HolderItemClickListener<Tag> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 20110);
        }
    }
}
