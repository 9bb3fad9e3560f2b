/*
 * Resolves the shared EventViewModel for a detail holder as a ClickAction, yielding null when the
 * holder's context is not a DetailFeedListActivity.
 */
package com.talnero.minivideo.v2.viewholder

import androidx.lifecycle.ViewModelProvider
import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.vm.EventViewModel
import funu.ClickAction

internal class DetailEventVmProvider(
    private val holder: VideoDetailHolder
) : ClickAction<EventViewModel?> {
    // Only the detail feed activity hosts the shared event view model.
    override fun invoke(): EventViewModel? {
        // The as? cast turns any other context into null instead of throwing.
        return holder.context.let {
            (it as? DetailFeedListActivity)?.let { act ->
                ViewModelProvider(act).get(EventViewModel::class.java)
            }
        }
    }
}
