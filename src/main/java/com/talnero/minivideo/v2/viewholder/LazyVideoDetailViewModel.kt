/*
 * Resolves the VideoDetailViewModel held by the activity's ViewModelStore for a RelateViewHolder
 * on invocation; outside a DetailFeedListActivity it returns null, so callers must treat the model
 * as optional, and its function type fits lazy delegation.
 */
package com.talnero.minivideo.v2.viewholder

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.vm.VideoDetailViewModel

internal class LazyVideoDetailViewModel(private val holder: RelateViewHolder) : () -> VideoDetailViewModel? {
    override fun invoke(): VideoDetailViewModel? {
        return if (holder.context is DetailFeedListActivity) {
            ViewModelProvider(holder.context as ViewModelStoreOwner).get(VideoDetailViewModel::class.java)
        } else {
            null
        }
    }

}
