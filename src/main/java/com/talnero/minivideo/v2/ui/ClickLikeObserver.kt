package com.talnero.minivideo.v2.ui

import android.view.View
import androidx.lifecycle.Observer
import com.talnero.like.LikeFrom
import com.talnero.minivideo.v2.ui.header.ImmersiveVideoHolder

/** A like on the page's info row: the burst shows at the button and the playing video is liked. */
internal class ClickLikeObserver(private val detailFragment: DetailFragment) : Observer<Pair<View, LikeFrom>> {
    override fun onChanged(value: Pair<View, LikeFrom>) {
        val holder = detailFragment.mCurrentViewHolder as? ImmersiveVideoHolder ?: return
        if (!holder.isLiked) {
            detailFragment.launchLikeAnim(value.first)
        }
        holder.handleLike(value.first, value.second)
    }
}
