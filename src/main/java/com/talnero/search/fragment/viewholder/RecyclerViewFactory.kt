/*
 * Looks up the inner RecyclerView of a top-rank video holder and sets it up: it adds divider
 * spacing, gives it a horizontal linear layout and the holder's shared view pool, and turns off
 * nested scrolling.
 */
package com.talnero.search.fragment.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration
import com.talnero.getDimenPixelSize
import video.watchit.R

internal class RecyclerViewFactory(private val holder: SearchTopRankVideoHolder) : () -> RecyclerView {
    override fun invoke(): RecyclerView =
        holder.itemView.findViewById<RecyclerView>(R.id.ang).apply {
            // Each call adds one more decoration, so running it once per holder, as a lazy
            // delegate does, keeps a single divider.
            addItemDecoration(
                CommonDividerItemDecoration.Builder().apply {
                    width(getDimenPixelSize(R.dimen.gu))
                    height(getDimenPixelSize(R.dimen.gu))
                    frontSpace(true)
                    endSpace(true)
                }.build()
            )
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setRecycledViewPool(holder.pool)
            isNestedScrollingEnabled = false
        }
}
