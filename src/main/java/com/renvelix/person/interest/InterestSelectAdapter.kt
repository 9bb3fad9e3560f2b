/*
 * Binds InterestModel items to InterestViewHolder rows. onCreateViewHolder inflates the holder and
 * attaches the stored click listener, and onBindViewHolder passes the item at the given position
 * to the holder.
 */
package com.renvelix.person.interest

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.talnero.base.adapter.BaseRecyclerViewAdapter
import com.talnero.base.holder.HolderItemClickListener
import funu.FeedLoader
import video.watchit.R

class InterestSelectAdapter(
    requestManager: RequestManager,
    feedLoader: FeedLoader
) : BaseRecyclerViewAdapter<InterestModel, InterestViewHolder>(requestManager, feedLoader) {

    private var mOnItemClickListener: HolderItemClickListener<InterestModel>? = null

    /**
     * The listener is attached only when a holder is created, so it must be set before rows are
     * created. Holders that already exist keep the listener they had.
     */
    fun setOnItemClickListener(listener: HolderItemClickListener<InterestModel>?) {
        mOnItemClickListener = listener
    }

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        val holder = InterestViewHolder(parent, R.layout.m1, requestManager)
        mOnItemClickListener?.apply {
            holder.setOnHolderItemClickListener(this)
        }
        return holder
    }
}
