/*
 * Returns the activity-scoped VideoDetailViewModel, the same instance for every lookup made
 * through that activity's store.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.ViewModelProvider
import com.talnero.minivideo.v2.vm.VideoDetailViewModel
import funu.ClickAction

class VideoInfoDetailViewModelProvider(private val fragment: VideoInfoFragment) : ClickAction<VideoDetailViewModel> {
    override fun invoke(): VideoDetailViewModel {
        return ViewModelProvider(fragment.requireActivity()).get(VideoDetailViewModel::class.java)
    }
}
