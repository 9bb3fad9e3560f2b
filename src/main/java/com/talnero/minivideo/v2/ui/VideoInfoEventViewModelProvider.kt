/*
 * Fetches the EventViewModel from the hosting activity's store, so it is shared with other lookups
 * that use that activity scope.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.ViewModelProvider
import com.talnero.minivideo.v2.vm.EventViewModel
import funu.ClickAction

class VideoInfoEventViewModelProvider(private val fragment: VideoInfoFragment) : ClickAction<EventViewModel> {
    override fun invoke(): EventViewModel {
        return ViewModelProvider(fragment.requireActivity()).get(EventViewModel::class.java)
    }
}
