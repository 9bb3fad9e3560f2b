/*
 * Resolves the EventViewModel held by the activity's ViewModelStore for a RelateViewHolder when
 * invoked, returning null unless the holder's context is a DetailFeedListActivity; its function
 * type lets it serve as a lazy initializer.
 */
package com.talnero.minivideo.v2.viewholder

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.vm.EventViewModel

internal class LazyEventViewModel(private val holder: RelateViewHolder) : () -> EventViewModel? {
    override fun invoke(): EventViewModel? {
        return if (holder.context is DetailFeedListActivity) {
            ViewModelProvider(holder.context as ViewModelStoreOwner).get(EventViewModel::class.java)
        } else {
            null
        }
    }

}
