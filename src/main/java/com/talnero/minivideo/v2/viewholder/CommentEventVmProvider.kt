/*
 * Resolves the shared EventViewModel for a comment holder as a ClickAction, returning null
 * whenever the holder's context is not a DetailFeedListActivity.
 */
package com.talnero.minivideo.v2.viewholder

import androidx.lifecycle.ViewModelProvider
import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.vm.EventViewModel
import funu.ClickAction

internal class CommentEventVmProvider(
    private val holder: VideoCommentHolder
) : ClickAction<EventViewModel?> {
    // Only the detail feed activity hosts the shared event view model.
    override fun invoke(): EventViewModel? {
        return holder.context.let { context ->
            if (context is DetailFeedListActivity) {
                // Scoped to the activity, so repeated calls return the same instance for that
                // activity.
                ViewModelProvider(context).get(EventViewModel::class.java)
            } else {
                null
            }
        }
    }
}
