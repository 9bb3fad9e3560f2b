/*
 * Adds a title line to the horizontal stagger card by using layout t0. The title view is looked up
 * after the base init, and on each bind it is filled from the basic item's title.
 */
package com.talnero.video.stagger.viewholder.adtest

import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.talnero.entity.card.SZContentCard
import com.talnero.maxLinesTitleHeight

import video.watchit.R

class HStaggerWithTitleCardHolder(
    parent: ViewGroup,
    portal: String,
    requestManager: RequestManager?
) : BaseHStaggerCardHolder(parent, R.layout.t0, portal, requestManager) {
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
            // The height comes from the first bound title only; later binds keep it because only a
            // non-positive minHeight triggers the calculation.
            if (it.minHeight <= 0) {
                it.minHeight = it.maxLinesTitleHeight(title)
            }
            // A null or blank title sets empty text, so a recycled view never keeps the previous
            // card's title.
            it.text = if (!title.isNullOrBlank()) title else ""
        }

    }
}
