/*
 * Passes a click on the hashtag header to the header's item click listener as child event 20138,
 * the type FollowingListFragment uses to open tag management. Nothing happens when no listener is
 * set.
 */
package com.talnero.follow.ui.holder;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;

final class HashtagHeaderClickListener implements View.OnClickListener {

    final HashtagHeader header;

    @Override
    public final void onClick(final View v) {
        final HolderItemClickListener<String> listener = header.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(header, 20138);
        }
    }

    HashtagHeaderClickListener(HashtagHeader header) {
        this.header = header;
    }
}
