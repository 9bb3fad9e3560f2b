package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer
import com.talnero.minivideo.v2.ui.header.ImmersiveVideoHolder

/** A quick comment chosen under the video: sent on the playing video. */
internal class SendQuickCommentObserver(private val detailFragment: DetailFragment) : Observer<String> {
    override fun onChanged(value: String) {
        val holder = detailFragment.mCurrentViewHolder as? ImmersiveVideoHolder ?: return
        holder.submitComment(detailFragment.getPVEPage() + "/quick_comment", value, detailFragment.getPagePortal(), null)
    }
}
