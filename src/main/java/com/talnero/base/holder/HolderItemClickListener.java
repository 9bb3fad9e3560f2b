/*
 * Callback contract through which a recycler holder reports a click on a child view, or on an item
 * inside a child, with an id.
 */
package com.talnero.base.holder;

public interface HolderItemClickListener<T> {

    void onHolderChildViewEvent(BaseRecyclerViewHolder<T> holder, int id);

    void onHolderChildItemEvent(BaseRecyclerViewHolder<T> holder, int childItemPosition, Object data, int id);
}
