/*
 * Maps taps on a manual post's text to child-view event 18 and taps on its links to event 15 on
 * the holder's listener. Both are dropped when no listener is set.
 */
package com.renvelix.main.home.subs.feed;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.post.view.PostTextLinkHelper;

import funu.PostCardItem;

public final class ManualPostMediaListener implements PostTextLinkHelper.LinkTextCallback {

    final SubsManualPostImageTextHolder holder;

    ManualPostMediaListener(SubsManualPostImageTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTextClick() {
        HolderItemClickListener<PostCardItem> listener = holder.getOnHolderItemClickListener();
        if (listener == null) {
            return;
        }
        listener.onHolderChildViewEvent(holder, 18);
    }

    @Override
    public void onLinkClick() {
        HolderItemClickListener<PostCardItem> listener = holder.getOnHolderItemClickListener();
        if (listener == null) {
            return;
        }
        listener.onHolderChildViewEvent(holder, 15);
    }
}
