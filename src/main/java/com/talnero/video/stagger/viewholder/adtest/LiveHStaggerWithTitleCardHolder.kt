/*
 * Live variant with a title: it uses layout t3 and adds a title line to the live stagger card. The
 * title view is looked up after the base init, and on each bind it is filled from the basic item's
 * title.
 */
package com.talnero.video.stagger.viewholder.adtest

import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.talnero.entity.card.SZContentCard
import com.talnero.maxLinesTitleHeight

import video.watchit.R

class LiveHStaggerWithTitleCardHolder(
    parent: ViewGroup,
    portal: String,
    requestManager: RequestManager
) :
    BaseLiveHStaggerCardHolder(parent, R.layout.t3, portal, requestManager) {
    private var videoTitle: TextView? = null

    override fun init(portal: String?) {
        super.init(portal)
        videoTitle = itemView.findViewById(R.id.b26)
    }

    override fun onBindViewHolder(card: SZContentCard?) {
        super.onBindViewHolder(card)
        val item = basicData
        val title = item?.title

        videoTitle?.let {
            // The first bound title fixes the minimum height, and later binds keep that height
            // because it is then positive.
            if (it.minHeight <= 0) {
                it.minHeight = it.maxLinesTitleHeight(title)
            }
            // Null or blank titles become empty text, which clears any title left from an earlier
            // binding.
            it.text = if (!title.isNullOrBlank()) title else ""
        }
    }
}
