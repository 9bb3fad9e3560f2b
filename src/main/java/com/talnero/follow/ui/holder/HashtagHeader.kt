package com.talnero.follow.ui.holder

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.talnero.base.holder.BaseRecyclerViewHolder
import video.watchit.R

class HashtagHeader(parent: ViewGroup, requestManager: RequestManager) : BaseRecyclerViewHolder<String>(parent, R.layout.lw, requestManager) {
    init {
        // A click anywhere on the row is sent as the header's event 20138 to the listener, if one is set.
        convertView.setOnClickListener(HashtagHeaderClickListener(this))
    }
}
