/*
 * A row holder for DividerData items that inflates its own fixed layout through the base holder.
 * It has no binding or click handling of its own.
 */
package com.talnero.hashtag.subscribe.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import funu.DividerData;

import video.watchit.R;

public class HashTagHotRecViewHolder extends BaseRecyclerViewHolder<DividerData> {

    public HashTagHotRecViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.be, requestManager);
    }
}
