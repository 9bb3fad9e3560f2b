/*
 * Footer row holder that reads its bound Integer as a state code and hands it to the subclass
 * through setState.
 */
package com.talnero.base.holder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

public abstract class BaseFooterHolder extends BaseRecyclerViewHolder<Integer> {

    public BaseFooterHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public BaseFooterHolder(ViewGroup parent, int layoutId, RequestManager requestManager) {
        super(parent, layoutId, requestManager);
    }

    @Override
    public void onBindViewHolder(Integer t) {
        super.onBindViewHolder(t);
        // A null item maps to state 0, so setState always gets a plain int.
        setState(t == null ? 0 : t);
    }

    public abstract void setState(int state);
}
