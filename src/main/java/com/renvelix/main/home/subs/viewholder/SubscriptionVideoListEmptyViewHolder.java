/*
 * Holder for FollowedEmptyCard rows. It only inflates layout q4 and adds no binding of its own.
 */
package com.renvelix.main.home.subs.viewholder;

import android.view.ViewGroup;

import com.renvelix.main.home.subs.model.FollowedEmptyCard;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import video.watchit.R;

public class SubscriptionVideoListEmptyViewHolder extends BaseRecyclerViewHolder<FollowedEmptyCard> {

    public SubscriptionVideoListEmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.q4);
    }
}
