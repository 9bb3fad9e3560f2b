/*
 * A row holder for DividerData items that only inflates a fixed layout through the base holder. It
 * binds no fields and adds no click handling.
 */
package com.talnero.hashtag.subscribe.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import funu.DividerData;

import video.watchit.R;

public class HashTagDividerViewHolder extends BaseRecyclerViewHolder<DividerData> {
    public HashTagDividerViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.bd, requestManager);
    }
}
