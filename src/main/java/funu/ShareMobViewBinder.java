package funu;

import com.talnero.base.holder.BaseRecyclerViewHolder;

/**
 * Binds an ad of the app's own network into a feed item; the item's view holder, while one is
 * bound, gets the ad's events.
 */
class ShareMobViewBinder {
    BaseRecyclerViewHolder viewHolder;
}
