/*
 * Placeholder holder that inflates the fixed empty_view_holder layout and adds no binding of its
 * own.
 */
package com.talnero.base.holder;

import android.view.ViewGroup;

import video.watchit.R;

public class EmptyViewHolder<T> extends BaseRecyclerViewHolder<T> {

    public EmptyViewHolder(final ViewGroup parent) {
        super(parent, R.layout.empty_view_holder);
    }
}
