/*
 * Finds the author holder's inner list and sets it up. It gets gd-sized dividers between, before
 * and after items, a horizontal linear layout, the holder's shared view pool, and no nested
 * scrolling.
 */
package com.talnero.search.fragment.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration
import com.talnero.getDimenPixelSize
import video.watchit.R

internal class AuthorItemRecyclerGetter(
    private val holder: SearchTopRankAuthorHolder
) : () -> RecyclerView {

    override fun invoke(): RecyclerView {
        return holder.itemView.findViewById<RecyclerView>(R.id.ang).apply {
            // Each call adds one more decoration to the same view, so dividers stack up if this is
            // invoked more than once.
            addItemDecoration(
                CommonDividerItemDecoration.Builder().apply {
                    setDividerSize(getDimenPixelSize(R.dimen.gd))
                    setEdgeSize(getDimenPixelSize(R.dimen.gd))
                    setShowStartDivider(true)
                    setShowEndDivider(true)
                }.build()
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setRecycledViewPool(holder.pool)
            isNestedScrollingEnabled = false
        }
    }

}
